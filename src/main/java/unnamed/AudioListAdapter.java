/*
 * Binds a list of MediaItem records to RecyclerView rows built from audio_list_item_view, showing
 * name, size, a creation date and a fixed audio icon. RecyclerView calls onCreateViewHolder, which
 * delegates to createHolder to inflate a row and cache its four views in an AudioViewHolder. It
 * then calls onBindViewHolder, which delegates to bindHolder to fill those views from the item at
 * the given position. The list is stored by reference, not copied, so changes the caller makes to
 * it appear once the adapter is notified.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sharpen.filter.app.usbotgfilemanager.R;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioViewHolder> {

    private List<MediaItem> items;

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView sizeView;
        public TextView createdView;

        public AudioViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.file_name);
            createdView = (TextView) itemView.findViewById(R.id.file_created);
            iconView = (ImageView) itemView.findViewById(android.support.v4.R.id.icon);
            sizeView = (TextView) itemView.findViewById(R.id.file_size);
        }
    }

    @Override
    public void onBindViewHolder(AudioViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public AudioListAdapter(List<MediaItem> audioFiles) {
        this.items = audioFiles;
    }

    public AudioViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.audio_list_item_view, parent, false);

        AudioViewHolder viewHolder = new AudioViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(AudioViewHolder viewHolder, int i) {
        MediaItem item = items.get(i);
        viewHolder.nameView.setText(item.getName());
        viewHolder.sizeView.setText(item.getSize());
        // Keeps only the first 19 characters of the date text, so getDate must return at least 19
        // characters or substring throws StringIndexOutOfBoundsException.
        viewHolder.createdView.setText(item.getDate().substring(0, 19));

        viewHolder.iconView.setImageResource(R.drawable.ic_audio_file);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
