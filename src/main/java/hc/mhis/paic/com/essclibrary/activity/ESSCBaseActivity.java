/*
 * Serves as the base for the SDK's screens. onCreate sets the layout from getLayoutId, tints the
 * status bar with the title color, picks the status-bar icon mode, then calls baseInit. Colors are
 * copied from EsscSDK when the activity object is built, so setter calls made later affect only
 * screens created afterwards. Helpers apply these colors to views and start other screens of this
 * base type.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.utils.StateViewUtil;

public abstract class ESSCBaseActivity extends AppCompatActivity {

    /**
     * Field initializers run before onCreate and call getInstance, so EsscSDK.init must already
     * have run or these lines throw a NullPointerException.
     */
    public String mTitleColor = EsscSDK.getInstance().getTitleColor();
    public String mTextColor = EsscSDK.getInstance().getTextColor();
    /**
     * Stays null unless EsscSDK.setBackIconColor was called before this screen was created;
     * setBackIconColor below parses it.
     */
    public String mBackIconColor = EsscSDK.getInstance().getBackIconColor();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of zero or less skips setContentView and leaves view setup to baseInit.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        StateViewUtil.setSVColor(this, Color.parseColor(mTitleColor));
        setStateLight();
        // Runs last, so subclasses see the content view and status bar already set.
        baseInit(savedInstanceState);
    }

    private void  setStateLight () {
        if (Build.VERSION.SDK_INT >= 23) {
            if (EsscSDK.getInstance().getStateLight()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }
        }
    }
    public abstract void baseInit(Bundle savedInstanceState);




    public abstract int getLayoutId();




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event finishes the screen; repeats from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openActivity(Class<? extends ESSCBaseActivity> clazz) {
           openActivity(clazz, null);

    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<? extends ESSCBaseActivity> clazz, Bundle extras) {
        Intent intent=new Intent(this,clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void setBackIconColor(ImageView back, @DrawableRes int drawableId) {

        Drawable originDrawable = getResources().getDrawable(drawableId);
        // Wrapping lets setTintList apply on older API levels; Color.parseColor throws
        // IllegalArgumentException when the color string is malformed.
        Drawable drawable = DrawableCompat.wrap(originDrawable );
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(mBackIconColor)));
        back.setImageDrawable(drawable);

    }

    public void setTextsColor(TextView... views) {
        // Gives each view the text color; called with no views, the loop does nothing.
        for (int i = 0; i <views.length ; i++) {
            views[i].setTextColor(Color.parseColor(mTextColor));
        }

    }

    public void setTitleandStateColor(View view) {
        view.setBackgroundColor(Color.parseColor(mTitleColor));
    }





}
