package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

class TextHolder extends RecyclerView.ViewHolder {
    /**
     * The field is named text but binds the view with id title.
     */
    @Bind(R.id.title) TextView text;

    public TextHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
