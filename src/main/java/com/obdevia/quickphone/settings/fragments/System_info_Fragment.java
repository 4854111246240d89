/*
 * Builds a one-time summary of the device when the view is created. It shows the OS release and
 * API level, the maker and model, the primary CPU ABI, free and total RAM from the activity
 * manager, and available and total space on the data partition from StatFs. Nothing is refreshed
 * later: the values are read once per onCreateView.
 */
package com.obdevia.quickphone.settings.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevia.quickphone.settings.R;

public class System_info_Fragment extends Fragment {

    public System_info_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info, container, false);
        Context context = getContext();

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // getBlockSize() returns an int, but it is held in a long so the block-count products
        // below are computed in long arithmetic. For example, 1,000,000 blocks of 4096 bytes is
        // about 4.1e9, which would overflow an int. Available blocks rather than free blocks are
        // used for the free figure.
        long blockSize = statFs.getBlockSize();

        ((TextView) view.findViewById(R.id.txtandroid_version)).setText("Android version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        ((TextView) view.findViewById(R.id.txtmodel)).setText("Device: " + Build.MANUFACTURER + ", " + Build.MODEL);
        ((TextView) view.findViewById(R.id.txtcpu)).setText("CPU ABI: " + Build.CPU_ABI);
        ((TextView) view.findViewById(R.id.txtmemory)).setText("RAM: " + Formatter.formatFileSize(context, memoryInfo.availMem) + " free of " + Formatter.formatFileSize(context, memoryInfo.totalMem));
        ((TextView) view.findViewById(R.id.txtstorage)).setText("Internal storage: " + Formatter.formatFileSize(context, statFs.getAvailableBlocks() * blockSize) + " free of " + Formatter.formatFileSize(context, statFs.getBlockCount() * blockSize));
        return view;
    }
}
