package com.allaria.commonapp.a;

import android.support.v4.app.Fragment;

/**
 * 自定义Fragment基类
 */
public abstract class BaseFragment extends Fragment {

}
