/* Stand-in for advrecyclerview's DraggableItemAdapter (widget library): called members only. The adapter that
 * RecyclerViewDragDropManager wraps says which items may be dragged and moves an item in its data on a drop. */
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.support.v7.widget.RecyclerView;

public interface DraggableItemAdapter<VH extends RecyclerView.ViewHolder> {

    boolean onCheckCanStartDrag(VH holder, int position, int x, int y);

    void onMoveItem(int fromPosition, int toPosition);
}
