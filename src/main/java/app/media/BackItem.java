/*
 * A back entry in the folder list that carries no data, so every BackItem equals every other,
 * hashes to one fixed constant and prints the same text.
 */
package app.media;

public final class BackItem extends ListItem {

    @Override
    public final String toString() {
        return "BackItem(text=..)";
    }

    @Override
    public final int hashCode() {
        return 1472;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || o instanceof BackItem;
    }
}
