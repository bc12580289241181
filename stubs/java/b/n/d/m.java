// Stand-in name for AndroidX's Fragment (obfuscated b.n.d.m): the real Fragment, whose callbacks call the
// obfuscated ones the app overrides (P onCreate, S onCreateView, i0 onViewCreated).
package b.n.d;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class m extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        P(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return S(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        i0(view, savedInstanceState);
    }

    public void P(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void i0(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public FragmentActivity h() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public Resources z() {
        return getResources();
    }

    public String D(int resId) {
        return getString(resId);
    }

    public void B0(Intent intent) {
        startActivity(intent);
    }
}
