/*
 * Holds the icon and title views of one RecyclerView row. They are looked up once by id in the
 * constructor so binding code can reuse them without repeated findViewById calls.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sharpen.filter.app.usbotgfilemanager.R;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public AdViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
