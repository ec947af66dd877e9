/*
 * One click listener reused for several targets, chosen by kind. Kinds 0 to 2 pass the stored
 * ListItem to a FolderAdapter's onItemClick callback. Any other kind dismisses a PopupWindow and
 * opens the exit confirmation for a MainActivity, so owner and item must match the types each
 * branch casts them to.
 */
package app.media;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.plusplay.app.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ClickHandler(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        Object item = this.item;
        Object owner = this.owner;
        // Any kind other than 0, 1 and 2 reaches the default branch, so a wrong kind throws
        // ClassCastException on the casts.
        switch (kind) {
            case 0: {
                FolderAdapter adapter = (FolderAdapter) owner;
                ListItem clickedItem = (ListItem) item;
                adapter.onItemClick.invoke(clickedItem);
                return;
            }
            case 1: {
                FolderAdapter adapter = (FolderAdapter) owner;
                FolderItem clickedItem = (FolderItem) item;
                adapter.onItemClick.invoke(clickedItem);
                return;
            }
            case 2: {
                FolderAdapter adapter = (FolderAdapter) owner;
                ListItem clickedItem = (ListItem) item;
                adapter.onItemClick.invoke(clickedItem);
                return;
            }
            default: {
                PopupWindow popupWindow = (PopupWindow) owner;
                MainActivity activity = (MainActivity) item;
                // The popup is dismissed before the confirmation is built, so the two never show
                // together.
                popupWindow.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Exit PlusPlay");
                builder.setMessage("Are you sure you want to exit the app?");
                // The Cancel text gets a null listener, while Exit gets a DialogClickListener of
                // kind 0 bound to the activity.
                builder.setNegativeButton("Cancel", null);
                DialogClickListener exitListener = new DialogClickListener(activity, 0);
                builder.setPositiveButton("Exit", exitListener);
                builder.create().show();
                return;
            }
        }
    }
}
