/*
 * Binds a mixed list of files and folders to rows of media_list_item_view, each with a name, a
 * type icon and a checkbox. createHolder inflates the row and caches the name, icon and checkbox
 * in a MediaViewHolder. bindHolder chooses the icon from the file system and the name's extension,
 * then copies the item's selectable and selected flags onto the checkbox. Image and video
 * thumbnails are built during binding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Locale;

import sharpen.filter.app.usbotgfilemanager.R;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    private List<MediaItem> items;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public CheckBox checkBox;

        public MediaViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.file_name);
            iconView = (ImageView) itemView.findViewById(android.support.v4.R.id.icon);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public MediaListAdapter(List<MediaItem> files) {
        this.items = files;
    }

    public MediaViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.media_list_item_view, parent, false);

        MediaViewHolder viewHolder = new MediaViewHolder(view);
        return viewHolder;
    }

    public void bindHolder(MediaViewHolder viewHolder, int i) {
        MediaItem item = items.get(i);
        viewHolder.nameView.setText(item.getName());
        // Takes the text after the last dot and lowercases it with Locale.ROOT, so the result does
        // not depend on device language: "Photo.JPG" gives "jpg". A name with no dot has
        // lastIndexOf -1, so the whole name becomes the extension; "README" gives "readme" and
        // falls through to the unsupported icon.
        String extension = item.getName().substring(item.getName().lastIndexOf(".")+1).toLowerCase(Locale.ROOT);

        // The directory test runs first, so a folder named "pics.png" still gets the folder icon.
        if (new File(item.getPath()).isDirectory()) {
            viewHolder.iconView.setImageResource(R.drawable.ic_folder);
        } else if (extension.equals("png") || extension.equals("jpeg") || extension.equals("jpg")) {
            if (new File(item.getPath()).exists()) {
                // Existing image files are decoded through BitmapSampler with a 64×64 target, then
                // center-cropped to a 64×64 square.
                Bitmap bmp = BitmapSampler.decodeFile(item.getPath(), 64, 64);
                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bmp, 64, 64);
                viewHolder.iconView.setImageBitmap(thumbImage);
            }
        } else if (extension.equals("pdf")) {
            viewHolder.iconView.setImageResource(R.drawable.ic_pdf_file);
        } else if (extension.equals("mp3")) {
            viewHolder.iconView.setImageResource(R.drawable.ic_audio_file);
        } else if (extension.equals("txt")) {
            viewHolder.iconView.setImageResource(R.drawable.ic_text_file);
        } else if (extension.equals("zip") || extension.equals("rar")) {
            viewHolder.iconView.setImageResource(R.drawable.ic_zip_folder);
        } else if (extension.equals("html") || extension.equals("xml")) {
            viewHolder.iconView.setImageResource(R.drawable.ic_html_file);
        } else if (extension.equals("mp4") || extension.equals("3gp") || extension.equals("wmv") || extension.equals("avi")) {
            // Asks the platform for its micro-size video thumbnail. ThumbnailUtils returns null
            // when it cannot extract a frame, and passing null to setImageBitmap clears the icon.
            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
            viewHolder.iconView.setImageBitmap(bmp);
        } else if (extension.equals("apk")) {
            viewHolder.iconView.setImageResource(R.drawable.ic_apk);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.ic_un_supported_file);
        }

        // Visibility and checked state are both written on every bind. RecyclerView reuses
        // holders, so a reused checkbox would otherwise keep the state of the row it showed
        // before.
        if (item.isSelectable()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        if (item.isSelected()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
