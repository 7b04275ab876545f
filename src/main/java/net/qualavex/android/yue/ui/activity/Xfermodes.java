/*
 * Activity whose only content is an XfermodesView. Two static helpers create bitmaps: one draws a
 * filled oval into a new bitmap, and the other scales a mipmap resource to a given size.
 */
package net.qualavex.android.yue.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualavex.hljy.R;

public class Xfermodes extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                new XfermodesView(this));
    }

    static Bitmap createOvalBitmap(int w, int h) {
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffcc44);
        // The oval fills only the top-left three quarters of the bitmap, and integer division
        // rounds down; for 200x100 it spans 0 to 150 across and 0 to 75 down.
        canvas.drawOval(new RectF(0, 0, w * 3 / 4, h * 3 / 4), paint);
        return bm;
    }
    static Bitmap loadScaledBitmap(int w, int h, Context context) {
        Bitmap res = BitmapFactory.decodeResource(context.getResources(),R.mipmap.tab_profile);
        return Bitmap.createScaledBitmap(res, w, h, false);
    }
}
