/*
 * Holds a single ScaleImageView for a list item and does nothing beyond binding it at
 * construction.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.ui.widget.ScaleImageView;

class ImgHolder extends RecyclerView.ViewHolder
{
    @Bind(R.id.img)
    ScaleImageView imageView;
    public ImgHolder(View itemView)
    {
        super(itemView);
        // The binding fills imageView from the item view.
        ButterKnife.bind(this, itemView);
    }
}
