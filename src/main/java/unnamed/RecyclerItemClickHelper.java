/*
 * Adds per-item click and long-click callbacks to a RecyclerView, with at most one helper per
 * view. addTo looks for a helper stored in the view's item_click_support tag and creates one only
 * if none exists; the constructor stores itself there and registers an attach listener. Each time
 * a child view attaches, that listener installs the shared click and long-click listeners if the
 * matching callback is set. Those listeners report the clicked child's adapter position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import sharpen.filter.app.usbotgfilemanager.R;

public class RecyclerItemClickHelper {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener;
    private OnItemLongClickListener onItemLongClickListener;
    private View.OnClickListener viewClickListener;
    private View.OnLongClickListener viewLongClickListener;

    private RecyclerItemClickHelper(RecyclerView recyclerView){

        attachStateListener = new AttachStateListener();
        viewClickListener = new ViewClickListener();
        viewLongClickListener = new ViewLongClickListener();

        this.recyclerView = recyclerView;

        // The tag lets addTo find this helper again, so repeated addTo calls on the same
        // RecyclerView reuse it instead of stacking attach listeners.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    public static RecyclerItemClickHelper addTo(RecyclerView recyclerView){
        RecyclerItemClickHelper helper = (RecyclerItemClickHelper) recyclerView.getTag(R.id.item_click_support);

        if(helper == null){
            helper = new RecyclerItemClickHelper(recyclerView);
        }

        return helper;
    }

    /**
     * Returns this for chaining. Children already attached when this is first set get no click
     * listener until they attach again, because listeners are installed only on attach.
     */
    public RecyclerItemClickHelper setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener{
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener{
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }

    class AttachStateListener implements RecyclerView.OnChildAttachStateChangeListener{

        public void onChildViewAttachedToWindow(View view){
            if(onItemClickListener != null){
                view.setOnClickListener(viewClickListener);
            }

            if(onItemLongClickListener != null){
                view.setOnLongClickListener(viewLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view){

        }
    }

    class ViewClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view){
            if(onItemClickListener != null){
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // The position is read from the holder at click time, not captured when the
                // listener was installed, so one listener instance can serve every child.
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
            }
        }
    }

    class ViewLongClickListener implements View.OnLongClickListener{

        @Override
        public boolean onLongClick(View view){
            if(onItemLongClickListener == null){
                // Returning false tells the framework the long press was not consumed.
                return false;
            }

            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
        }
    }
}
