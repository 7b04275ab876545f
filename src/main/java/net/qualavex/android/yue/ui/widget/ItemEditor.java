/*
 * Builds a vertical form row from a label, a text field and a spinner, with the label, value and
 * hint read from XML attributes. After setAdapter the field is locked, and choosing a spinner item
 * writes that item's label into it. extendTouchDelegate hands touches on the row and on the field
 * to the spinner. The listener setters also lock the field.
 */
package net.qualavex.android.yue.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import net.qualavex.android.yue.Styleable;

public class ItemEditor extends LinearLayout implements AdapterView.OnItemClickListener {

    @Bind(R.id.text)
    public TextView mLabelView;
    private CharSequence labelText;
    @Bind(R.id.edit_text)
    public EditText valueView;
    private CharSequence valueText;
    @Bind(R.id.spinner)
    public AppCompatSpinner spinner;
    private TextSpinnerAdapter itemAdapter;
    private CharSequence hintText;
    /**
     * When false, onInterceptTouchEvent takes every touch away from the child views; only
     * setOnClickListener2 sets it to false.
     */
    boolean touchable = true;

    public ItemEditor(Context context) {
        this(context, null);
    }

    public ItemEditor(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices 0, 1 and 2 in Styleable.ItemEditor hold the label, value and hint. An
        // absent attribute gives null, which the views show as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ItemEditor, defStyleAttr, -1);
        labelText = a.getString(0);
        valueText = a.getString(1);
        hintText = a.getString(2);
        a.recycle();
        initView();
    }

    private void initView() {
        // Binding must follow the inflate and come before the setText calls, because the bound
        // fields are null until then.
        inflate(getContext(), R.layout.item_editor, this);
        ButterKnife.bind(this, this);
        setOrientation(VERTICAL);
        mLabelView.setText(labelText);
        valueView.setText(valueText);
        valueView.setHint(hintText);
    }

    /**
     * Each TouchDelegate covers its owner's full bounds in local coordinates and forwards touches
     * there to the spinner. Before layout the widths are zero, so the rectangles are empty and
     * nothing is forwarded.
     */
    final void extendTouchDelegate() {
        TouchDelegate delegate = new TouchDelegate(new Rect(0, 0, getWidth(), getHeight()), spinner);
        setTouchDelegate(delegate);
        TouchDelegate valueDelegate = new TouchDelegate(new Rect(0, 0, valueView.getWidth(), valueView.getHeight()), spinner);
        valueView.setTouchDelegate(valueDelegate);
    }

    public TextSpinnerAdapter getItemAdapter() {
        return itemAdapter;
    }

    public AppCompatSpinner getSpinner() {
        return spinner;
    }

    public CharSequence getValue() {
        return valueView.getText();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchable) {
            return true;
        } else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        valueView.setText(itemAdapter.getLabel(position));
    }

    public void setAdapter(TextSpinnerAdapter adapter) {
        itemAdapter = adapter;
        valueView.setEnabled(false);
        try {
            // Spinner refuses the public setOnItemClickListener, so the listener method is looked
            // up by name at run time. If that fails, the stack trace is printed and item picks no
            // longer reach onItemClick.
            Method method = spinner.getClass().getMethod("setOnItemClickListenerInt", new Class[]{AdapterView.OnItemClickListener.class});
            method.invoke(spinner, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            spinner.setAdapter(adapter);
            ViewGroup.LayoutParams params = spinner.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            spinner.setLayoutParams(params);
        }
        spinner.postDelayed(EditorRunnable.create(this), 100L);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        valueView.setOnClickListener(onClickListener);
        valueView.setEnabled(false);
        super.setOnClickListener(onClickListener);
    }

    /**
     * Unlike setOnClickListener, this turns touchable off, so the row intercepts all touches and
     * only its own listener sees the click. It also stops the field from taking focus on touch.
     */
    public void setOnClickListener2(OnClickListener onClickListener) {
        touchable = false;
        valueView.setEnabled(false);
        valueView.setFocusableInTouchMode(false);
        super.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        valueView.setEnabled(false);
        valueView.setFocusableInTouchMode(false);
        super.setOnTouchListener(onTouchListener);
    }

    public void setValue(CharSequence s) {
        this.valueText = s;
        valueView.setText(s);
    }
}
