/*
 * Hosts a native view in one full-screen RelativeLayout added over the activity's content.
 * addNative resets the view to the root's bottom-left corner, showNative later scales and shifts
 * it on the main thread to the requested rectangle, and hide clears or hides the root and then
 * calls the close callback saved by addNative.
 */
package com.quavoto.plugins.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavoto.plugins.callbacks.BooleanResultCB;

public class NativeUtil {


    /**
     * Shared overlay root, made by getNativeContainer or setNativeContainer; while it is null,
     * hide does nothing.
     */
    private static ViewGroup mNativeRoot;
    /**
     * Set by the latest addNative; hide passes true to it on every call made while a root exists.
     */
    private static BooleanResultCB mCloseCB;

    /**
     * Target rectangle, with x and y counted from the container's bottom-left corner and compared
     * against the view's laid-out size.
     */
    public static class DisplayInfo {
        public int xByLeftBottom;
        public int yByLeftBottom;
        public int width;
        public int height;
    }

    public static ViewGroup getNativeContainer(){
        if (mNativeRoot == null){
            // The cast requires AppConfig's context to be an Activity.
            final Activity appContext = (Activity)AppConfig.getContext();
            mNativeRoot = new RelativeLayout(appContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            appContext.addContentView(mNativeRoot, layoutParams);
        }
        return mNativeRoot;
    }

    public static void hide(boolean delete){
        if (mNativeRoot == null){
            return;
        }

        if (delete){
            mNativeRoot.removeAllViews();
        }

        mNativeRoot.setVisibility(View.GONE);

        if (mCloseCB != null){
            mCloseCB.OnResult(true);
        }
    }

    public static void setNativeContainer(ViewGroup nativeContainer){
        final Activity appContext = (Activity)AppConfig.getContext();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNativeRoot = new RelativeLayout(appContext);
        appContext.addContentView(mNativeRoot, layoutParams);

        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mNativeRoot.addView(nativeContainer, layoutParams);

    }

    public static void addNative(View nativeView, NativeUtil.DisplayInfo displayInfo, BooleanResultCB closecb){
        mCloseCB = closecb;

        ViewGroup root = getNativeContainer();

        // Clearing first keeps at most one native view in the root.
        root.removeAllViews();

        // Undo scale and translation from an earlier showNative so the view starts unscaled at the
        // bottom-left.
        nativeView.setScaleX(1.0f);
        nativeView.setScaleY(1.0f);

        nativeView.setTranslationX(0);
        nativeView.setTranslationY(0);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        nativeView.setLayoutParams(lp1);

        root.addView(nativeView);

        root.setVisibility(View.VISIBLE);
    }

    public static void showNative(final View nativeView, final DisplayInfo displayInfo){
        Runnable show = new Runnable(){
            public void run() {
                LogHelper.printI("width="+nativeView.getWidth());
                LogHelper.printI("height="+nativeView.getHeight());

                float w =nativeView.getWidth();
                float h= nativeView.getHeight();

                // Maps the view's laid-out size onto the requested size; for example, 400 wide to
                // 200 gives 0.5.
                float sy = displayInfo.height*1.0f/nativeView.getHeight();
                float sx = displayInfo.width*1.0f/nativeView.getWidth();

                LogHelper.printI("tx1="+nativeView.getTranslationX());
                // 缩放以视图中心为轴，需平移补偿使缩放后的左下角落在目标位置
                nativeView.setTranslationX(displayInfo.xByLeftBottom);
                nativeView.setScaleX(sx);

                LogHelper.printI("tx2="+nativeView.getTranslationX());

                // With w=200, sx=0.5 and xByLeftBottom=100, this gives 100-(1-0.5)*200/2=50, so
                // the 100-wide scaled view spans 100 to 200.
                nativeView.setTranslationX(nativeView.getTranslationX()-(1-sx)*w/2);

                LogHelper.printI("tx3="+nativeView.getTranslationX());

                // Negative because screen y grows downward while yByLeftBottom counts up from the
                // bottom; adding (1-sy)*h/2 cancels the bottom edge's rise when scaling about the
                // centre.
                nativeView.setTranslationY(-displayInfo.yByLeftBottom);
                nativeView.setScaleY(sy);
                nativeView.setTranslationY(nativeView.getTranslationY()+(1-sy)*h/2);

                LogHelper.printI("sx="+nativeView.getScaleX()+",sy="+nativeView.getScaleY());
                LogHelper.printI("tx="+nativeView.getTranslationX()+",ty="+nativeView.getTranslationY());

                nativeView.invalidate();
                
            }
        };
        GlobalHandler.getInstance().executeOnMainThread(show);
    }

}
