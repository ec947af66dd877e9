/*
 * Stand-in for the minified name M.b0_2: androidx RecyclerView's ViewHolder.
 */
package M;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b0_2 extends RecyclerView.ViewHolder {
    public b0_2(View itemView) {
        super(itemView);
    }
}
