/*
 * Binds MediaItem records for videos to rows of video_list_item_view, showing each file's name
 * beside a frame thumbnail. createHolder inflates a row and keeps its name and icon views in a
 * VideoViewHolder. Each time a row is bound, bindHolder reads the item at that position and asks
 * the platform for a micro-size video thumbnail from its path, with nothing cached between binds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sharpen.filter.app.usbotgfilemanager.R;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    private List<MediaItem> items;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public VideoViewHolder(View itemView) {

            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.file_name);
            iconView = (ImageView) itemView.findViewById(android.support.v4.R.id.icon);
        }
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public VideoListAdapter(List<MediaItem> videoFiles) {
        this.items = videoFiles;
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.video_list_item_view, parent, false);

        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(VideoViewHolder viewHolder, int i) {
        MediaItem item = items.get(i);
        // ThumbnailUtils.createVideoThumbnail returns null if no frame can be extracted, and
        // setImageBitmap with null clears the icon, so a recycled row does not keep its previous
        // thumbnail.
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(item.getPath(),
                MediaStore.Video.Thumbnails.MICRO_KIND);
        viewHolder.nameView.setText(item.getName());
        viewHolder.iconView.setImageBitmap(bmp);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
