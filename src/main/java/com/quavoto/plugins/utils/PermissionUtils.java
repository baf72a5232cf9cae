/*
 * Finds which permissions in the app's manifest are known platform permissions and which of those
 * are not yet granted, using the Activity from AppConfig.getContext(). requestMultiPermissions
 * asks the system for the ungranted set under request code 100, or reports true through the
 * callback when nothing is missing. The result of a real request arrives through the activity's
 * permission-result handler, not through that callback. hasStoragePermission and
 * hasReadPhoneStatusPerimssion treat a permission the manifest does not request as satisfied.
 */
package com.quavoto.plugins.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.quavoto.plugins.callbacks.BooleanResultCB;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Request code sent with requestPermissions; the activity's result handler must match on this
     * value to recognise the response.
     */
    public static final int CODE_MULTI_PERMISSION = 100;


    /*
     * 获取权限集合
     *
     * @param activity
     * @return
     */
    private static ArrayList<String> getRequestpermissions(Activity activity) {
        // Keeps only requested permissions whose last dotted segment names a public field of
        // Manifest.permission. For example, "android.permission.CAMERA" is kept through field
        // CAMERA, while "com.x.permission.FOO" throws NoSuchFieldException and is skipped.
        ArrayList<String> list = new ArrayList<>();
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the manifest declares none; the resulting
            // NullPointerException is caught below and yields an empty list.
            for (int i = 0; i < permissions.length; i++) {
                String requestePermission = permissions[i];
                try {
                    Field field=Manifest.permission.class.getField(requestePermission.substring(requestePermission.lastIndexOf(".")+1));
                    if(field!=null) {
                        list.add(requestePermission);
                        LogHelper.printI("需要申请权限:" + requestePermission);
                    }
                } catch (Exception e) {
                    LogHelper.printE("没有该权限:" + requestePermission);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // 异常时清空列表
            list.clear();
        }
        return list;
    }

    /**
     * 动态申请多个权限
     *
     * @param callback 无需申请时回调
     */
    public static void requestMultiPermissions(BooleanResultCB callback) {
        LogHelper.printI("requestMultiPermissions 1");
        // The cast requires AppConfig.getContext() to return an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity)AppConfig.getContext();
        List<String> noGrantedPermissionList = getNoGrantedPermission(activity, false);
        LogHelper.printI("requestMultiPermissions 2 " + noGrantedPermissionList.size());
        // 存在未授权的权限时发起申请
        if (noGrantedPermissionList != null && !noGrantedPermissionList.isEmpty()) {
            LogHelper.printI("requestMultiPermissions 3");
            // The request is asynchronous: this returns at once, and the callback is not invoked
            // on this path.
            ActivityCompat.requestPermissions(activity, noGrantedPermissionList.toArray(new String[noGrantedPermissionList.size()]), CODE_MULTI_PERMISSION);
            LogHelper.printI("requestMultiPermissions 4");
        } else {
            if(callback != null){
                callback.OnResult(true);
            }
        }
        LogHelper.printI("requestMultiPermissions 5");
    }

    /*
   * 检查存储权限是否已授权
   *
   * @param activity
   */
    public static boolean hasStoragePermission(Activity activity) {
        ArrayList<String> arr = getRequestpermissions(activity);
        //没有配就当正常
        if (!arr.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            return isPermissionGet(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static boolean hasReadPhoneStatusPerimssion(Activity activity) {
        ArrayList<String> arr = getRequestpermissions(activity);
        //没有配就当正常
        if (!arr.contains(Manifest.permission.READ_PHONE_STATE)) {
            return true;
        } else {
            return isPermissionGet(activity, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * Returns true only for a granted permission; any exception from the check is swallowed and
     * reported as not granted.
     */
    static public boolean isPermissionGet(Activity activity, String permission) {
        try {
            return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 返回未授权
     *
     * @param activity
     * @param request
     * @return
     */
    public static ArrayList<String> getNoGrantedPermission(Activity activity, boolean request) {
        // Returns the filtered manifest permissions that are not yet granted, in manifest order. A
        // permission whose check throws is left out rather than counted as missing.
        ArrayList<String> denyPermissionList = new ArrayList<>(); // 需要显示申请理由的权限
        ArrayList<String> canceldPermission = new ArrayList<>(); // 无需显示申请理由的权限
        ArrayList<String> noGrantedPermissionList = new ArrayList<>();
        //获取权限
        ArrayList<String> permissions = getRequestpermissions(activity);
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            try {
                if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
            } catch (RuntimeException ex) {
                LogHelper.printE("checkSelfPermission ex:" + ex.getMessage());
                continue;
            }
            noGrantedPermissionList.add(permission);
            //是否应该显示请求权限的理由
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denyPermissionList.add(permission);
            } else {
                canceldPermission.add(permission);
            }
        }
        return noGrantedPermissionList;
    }
}
