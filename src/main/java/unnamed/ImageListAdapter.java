/*
 * Binds MediaItem records to rows of images_list_item_view, showing name, size, creation date and
 * a 64×64 thumbnail of each image. createHolder inflates a row and caches its views in an
 * ImageViewHolder. bindHolder reads the item at the position and, when its path exists on disk,
 * decodes and crops the picture on the calling thread during binding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import sharpen.filter.app.usbotgfilemanager.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    private List<MediaItem> items;
    /**
     * Edge length in pixels, used both as the decode target and as the size of the square crop.
     */
    final int thumbnailSize = 64;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView sizeView;
        public TextView createdView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.file_name);
            createdView = (TextView) itemView.findViewById(R.id.file_created);
            iconView = (ImageView) itemView.findViewById(android.support.v4.R.id.icon);
            sizeView = (TextView) itemView.findViewById(R.id.file_size);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ImageListAdapter(List<MediaItem> imageFiles) {
        this.items = imageFiles;
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.images_list_item_view, parent, false);

        ImageViewHolder viewHolder = new ImageViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(ImageViewHolder viewHolder, int i) {
        MediaItem item = items.get(i);
        viewHolder.nameView.setText(item.getName());
        viewHolder.sizeView.setText(item.getSize());
        // getDate must yield at least 19 characters, otherwise substring throws.
        viewHolder.createdView.setText(item.getDate().substring(0, 19));

        if (new File(item.getPath()).exists()) {
            // BitmapSampler receives a 64×64 target. ThumbnailUtils.extractThumbnail then scales
            // its result and center-crops it to exactly 64×64, so a wide 640×480 photo loses
            // strips from its left and right edges.
            Bitmap bmp = BitmapSampler.decodeFile(item.getPath(), thumbnailSize, thumbnailSize);
            Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bmp, thumbnailSize, thumbnailSize);
            viewHolder.iconView.setImageBitmap(thumbImage);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
