/*
 * Wires item click and long-click callbacks into a RecyclerView's child views, keeping one
 * instance per RecyclerView in a view tag. obtain returns the tagged instance or builds one, and
 * the constructor tags the list and registers the attach listener. As each child attaches, it gets
 * the shared click or long-click listener, but only if that callback is already set at that
 * moment. On a click, the listener looks up the view's holder to report its current adapter
 * position.
 */
package app.recycler.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selletix.couple.traditionalps.R;

public class ItemClickSupport
{
	
    public final RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            if (itemClickListener != null)
            {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // The position is read at click time, so it follows later adapter changes.
                itemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), view);
            }
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {

        @Override
        public boolean onLongClick(View view)
        {
            if (itemLongClickListener != null)
            {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return itemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
            }
            // With no long-click callback, false reports the long click as not handled.
            return false;
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener
        = new RecyclerView.OnChildAttachStateChangeListener()
    {
        @Override
        public void onChildViewAttachedToWindow(View view)
        {
            // A child that attached before a callback was set gets no listener until it attaches
            // again.
            if (itemClickListener != null)
            {
                view.setOnClickListener(clickListener);
            }
            if (itemLongClickListener != null)
            {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view)
        {
        }
    };

    public ItemClickSupport(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        // The tag lets obtain find this instance, so later obtain calls reuse it and add no second
        // attach listener.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport obtain(RecyclerView recyclerView)
    {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null)
        {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public interface OnItemClickListener
    {

        void onItemClick(RecyclerView recyclerView, int position, View view);
    }

    public interface OnItemLongClickListener
    {

        boolean onItemLongClick(RecyclerView recyclerView, int position, View view);
    }
}
