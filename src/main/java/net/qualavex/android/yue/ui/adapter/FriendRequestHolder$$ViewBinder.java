/*
 * Binds a FriendRequestHolder by casting the avatar and name views into its fields and sending
 * clicks on the agree and refuse views to its agree and refuse methods. unbind nulls the two
 * fields, and the click listeners stay set on their views.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class FriendRequestHolder$$ViewBinder<T extends FriendRequestHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // Here the quoted text names the method rather than a field, and it appears in the
        // exception if the id is missing.
        view = finder.findRequiredView(source, R.id.agree, "method 'agree'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                // target is declared final so the anonymous listener can capture it. Each click
                // passes the clicked view to agree.
                target.agree(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.refuse, "method 'refuse'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.refuse(clicked);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        target.avatar = null;
        target.name = null;
    }
}
