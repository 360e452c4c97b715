/*
 * Compound title bar that inflates R.layout.top_view into itself and reads the AppToolBar
 * styleable attributes for texts, colours and icons. It applies them to the back button, title,
 * right-hand menu button, divider line and background. By default the back button finishes the
 * host Activity when the context is one; setBackListener replaces that, and the other public
 * methods update the menu listener, menu text and title after creation.
 */
package com.talvonex.hry.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonex.hry.R;

public class AppToolBar extends RelativeLayout {

    RelativeLayout top_view;
    AlphaTextView back_view;
    TextView title_view;
    AlphaTextView menu_view;
    View lineView;
    Context mContext;

    String backText = "";
    String titleText = "";
    String menuText = "";
    /**
     * Field initialisers run right after the super constructor, so getResources already works; the
     * constructor overwrites these values from the attributes.
     */
    int backColor = getResources().getColor(R.color.white);
    int lineColor;
    int titleColor = getResources().getColor(R.color.text_1);
    int backDrawableLeft;//标题栏返回按钮的左边的图标
    int backDrawableRight;//标题栏返回按钮的右边的图标
    int menuTextColor = getResources().getColor(R.color.white);
    int menuDrawableLeft;//右边按钮左边的图标
    int menuDrawableRight;//右边按钮右边的图标

    public AppToolBar(Context context) {
        this(context,null);
    }
    public AppToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AppToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.top_view, this, true);

        top_view = findViewById(R.id.bar_view);
        back_view = findViewById(R.id.back_view);
        title_view = findViewById(R.id.title_view);
        menu_view = findViewById(R.id.menu_view);
        lineView = findViewById(R.id.line_view);


        // The numeric indices must match the order of R.styleable.AppToolBar's entries, since each
        // one selects an attribute by position.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.AppToolBar);
        if (ta != null){
            // getString returns null for an unset attribute, and TextView shows null as empty
            // text.
            backText = ta.getString(2);  //返回按钮的  文字
            backDrawableLeft = ta.getResourceId(0, 0); //设置返回按钮的 左面 图标
            backDrawableRight = ta.getResourceId(1,0);//设置返回按钮的 右面 图标
            lineColor = ta.getColor(5, getResources().getColor(R.color.white));
            titleColor = ta.getColor(11, getResources().getColor(R.color.text_1));
            // An unset menu colour falls back to text_1 here, not the white given by the field
            // initialiser.
            menuTextColor = ta.getColor(9, getResources().getColor(R.color.text_1));
            backColor = ta.getColor(4, getResources().getColor(R.color.white));
            titleText = ta.getString(10);
            menuText = ta.getString(8);
            menuDrawableLeft = ta.getResourceId(6, 0);
            menuDrawableRight = ta.getResourceId(7,0);
            ta.recycle();
        }


        back_view.setText(backText);
        title_view.setText(titleText);
        title_view.setTextColor(titleColor);
        // The back text reuses the title colour; it has no colour attribute of its own.
        back_view.setTextColor(titleColor);
        menu_view.setText(menuText);
        menu_view.setTextColor(menuTextColor);
        lineView.setBackgroundColor(lineColor);
        top_view.setBackgroundColor(backColor);
        // Without a left back icon attribute, the default ic_back_bar icon is shown.
        if (backDrawableLeft != 0){
            Drawable drawable = getResources().getDrawable(backDrawableLeft);
            back_view.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_back_bar);
            back_view.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
        if (backDrawableRight != 0){
            Drawable drawable = getResources().getDrawable(backDrawableRight);
            // Each call sets all four sides, so a right icon replaces the left icon set just
            // above, leaving only the right one.
            back_view.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }
        if (menuDrawableLeft != 0){
            Drawable drawable = getResources().getDrawable(menuDrawableLeft);
            menu_view.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }

        if (menuDrawableRight != 0){

            Drawable drawable = getResources().getDrawable(menuDrawableRight);

            // As with the back button, a right menu icon replaces any left menu icon set above.
            menu_view.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }

        back_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the view's context is not an Activity, for example when it
                // is wrapped in a ContextWrapper.
                if (mContext instanceof Activity){
                    ((Activity) mContext).finish();
                }
            }
        });


    }

    public AlphaTextView getBack_view() {
        return back_view;
    }

    View.OnClickListener mBackListener;

    /**
     * Replaces the default finish behaviour; passing null removes that behaviour as well.
     */
    public void setBackListener(OnClickListener mBackListener) {
        this.mBackListener = mBackListener;
        back_view.setOnClickListener(mBackListener);
    }

    /**
     * 添加右边的点击事事件
     * @param listener
     */
    public void addMenuClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing menu listener cannot be cleared through this
        // method.
        if(listener != null) {
            menu_view.setOnClickListener(listener);
        }
    }

    /**
     * 动态设置右边文字
     * @param menuText
     */
    public void setMenuText(String menuText) {
        // A null text is ignored; pass an empty string to clear the menu label.
        if(menuText != null && menu_view != null) {
            menu_view.setText(menuText);
        }
    }

    /**
     * 动态设置标题
     * @param title
     */
    public void setTitle(String title) {
        if ((title != null) && (title_view != null)) {
            title_view.setText(title);
        }
    }

    /**
     * Builds a lowercase #AARRGGBB string, two hex digits per channel with alpha first; for
     * example, opaque pure green 0xFF00FF00 becomes "#ff00ff00".
     */
    public String changeColor(int color){
        StringBuffer colorStr = new StringBuffer();
        colorStr.append("#");
        colorStr.append(String.format("%02x", Color.alpha(color)));
        colorStr.append(String.format("%02x", Color.red(color)));
        colorStr.append(String.format("%02x", Color.green(color)));
        colorStr.append(String.format("%02x", Color.blue(color)));
        return colorStr.toString();
    }





}
