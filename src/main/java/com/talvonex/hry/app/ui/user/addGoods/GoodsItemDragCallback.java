/*
 * Lets the user reorder goods in the grid by dragging while keeping the first entry fixed.
 * ItemTouchHelper asks getMovementFlags which holders may move and calls onMove for each swap,
 * which is passed on to the adapter's itemMove. It brackets each drag with onSelectedChanged and
 * clearView, which hide and then restore the dragged item's delete icon, and because swiping is
 * disabled, onSwiped has nothing to do.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class GoodsItemDragCallback extends ItemTouchHelper.Callback {

    private boolean mEdit;
    /**
     * The adapter whose itemMove applies each accepted swap; AddGoodsActivity builds this callback
     * from the same adapter it sets on the RecyclerView.
     */
    private TouchAddGoodsAdapter mAdapter;

    public GoodsItemDragCallback(TouchAddGoodsAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //首先回调的方法 返回int表示是否监听该方向
        TouchAddGoodsAdapter addapter = (TouchAddGoodsAdapter) recyclerView.getAdapter();
        final int dragFlags;
        // Returning 0 allows neither drag nor swipe for position 0, the GoodsAddBean entry in
        // AddGoodsActivity's list.
        if (viewHolder.getLayoutPosition() == 0) {//第一项不可拖拽
            return 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;//拖拽
        }
        // Zero swipe flags turn swiping off for every item.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        int source_position = source.getAdapterPosition();
        int target_position = target.getAdapterPosition();
        // 第一项不参与拖拽交换
        if (source.getLayoutPosition() == 0 || source_position == 0 || target_position == 0) {
            return false;
        }
        mAdapter.itemMove(source_position, target_position);
        // Returning true tells ItemTouchHelper the move took place, so it keeps tracking the drag
        // from the new position.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 这个回调是拖拽时调用的方法
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //判断选中拖动时
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Hide the delete button while the item is being dragged
            TouchAddGoodsAdapter.AddGoodsViewHolder itemViewHolder = (TouchAddGoodsAdapter.AddGoodsViewHolder) viewHolder;
            itemViewHolder.mDeleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the drag and its settle animation end, and it restores the icon
        // hidden in onSelectedChanged. The cast expects each holder this callback sees to be a
        // TouchAddGoodsAdapter holder.
        TouchAddGoodsAdapter.AddGoodsViewHolder itemViewHolder = (TouchAddGoodsAdapter.AddGoodsViewHolder) viewHolder;
        itemViewHolder.mDeleteView.setVisibility(View.VISIBLE);
    }
}
