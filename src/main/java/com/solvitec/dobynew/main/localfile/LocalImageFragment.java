/*
 * Lists the .jpg files in a HiDoby/image folder on external storage as a thumbnail grid, lets the
 * user switch into a multi-select mode, delete checked images after a confirmation dialog, or open
 * an image in a full-screen pager. onCreateView scans the folder into paths, wraps each path in a
 * Bean in dataList, and hands that same list to MyGridViewAdapter. The static isShow flag decides
 * whether checkboxes and the delete bar are shown; the select button, cancel button, long-press,
 * delete confirmation and onPause flip or reset it and then call isAuto, which copies it into
 * every Bean and refreshes the grid. Checkbox changes reach selectedList through onShowItemClick,
 * and deletion works from that list. onResume also makes the back key ask before finishing the
 * activity.
 */
package com.solvitec.dobynew.main.localfile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.untils.LogoutUntil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalImageFragment extends Fragment {
    private GridView mGridView;
    private TextView tv_img, tv_video;
    private ImageView iv_background;
    private RelativeLayout rl_title;
    private String name;
    private File file;

    /**
     * Absolute paths of the .jpg files found by getAllImagePath, kept in descending string order;
     * dataList is built from it in that order.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<File> picFiles = new ArrayList<>();
    private List<String> items = new ArrayList<>();
    private AlertDialog dialog_del_img;
    private String account;
    private String mFrom;
    private Button btn_select_img, btn_cancel_img;
    MyGridViewAdapter adapter;
    private View view;
    /**
     * One Bean per image path; the adapter holds this same list object, so removing beans here
     * removes grid cells once notifyDataSetChanged runs.
     */
    public List<Bean> dataList;
    /**
     * Beans whose checkbox is currently checked, kept in step by onShowItemClick and emptied by
     * isAuto(false).
     */
    public List<Bean> selectedList;
    private String imagpath;
    private ImageView iv_del;
    private RelativeLayout rl_del;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives a single
     * view; true means checkboxes and the delete bar are shown.
     */
    private static boolean isShow = false;//是否显示的标志

    public LocalImageFragment() {
    }

    /**
     * The "from" argument is read back into mFrom in onCreate.
     */
    public static Fragment newInstance(String from) {
        Fragment fragment = new LocalImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_album_img, null);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_img = (TextView) view.findViewById(R.id.tv_img);
        mGridView = (GridView) view.findViewById(R.id.gridview);
        iv_del = (ImageView) view.findViewById(R.id.id_user_photoLib_del);
        btn_select_img = (Button) view.findViewById(R.id.btn_select_pic);
        btn_cancel_img = (Button) view.findViewById(R.id.btn_cancel_img);
        rl_del = (RelativeLayout) view.findViewById(R.id.id_user_recordLibRB);
        // Folder scanned for images; it ends with a slash and is created by getAllImagePath if it
        // does not exist.
        imagpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HiDoby/image/";
        dataList = new ArrayList<>();
        selectedList = new ArrayList<>();
        // paths is a field that outlives the view, so it is emptied before rescanning to avoid
        // listing each image twice.
        if (paths.size() > 0) {
            paths.clear();
        }
        // 初始化数据
        initDataList();
        // imagpath and dataList must already be set here, because initDataList reads the first and
        // fills the second before the adapter wraps it.
        adapter = new MyGridViewAdapter(dataList);
        mGridView.setAdapter(adapter);

        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video list is added on top of this fragment in home_container under tag "2";
                // this fragment is neither removed nor put on the back stack.
                getFragmentManager().beginTransaction().add(R.id.home_container, new LocalVideoFragment(), "2").commit();
            }
        });

        //删除照片
        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog only opens when at least one image is checked; otherwise
                // a toast asks the user to pick one.
                if (selectedList != null && selectedList.size() > 0) {
                    showDelImageDialog();

                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.plz_select_pic), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The select button, the cancel button and a long-press all do the same toggle: flip the
        // delete bar, flip isShow, then let isAuto swap the buttons and update every Bean.
        btn_select_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变标志位置，下一次点击改变为相反的值
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                //改变第一个变量的值
                isShow = !isShow;
                //刷新界面函数
                isAuto(isShow);
            }
        });
        btn_cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                isAuto(isShow);

            }
        });
        //为GridView设置监听如果长按图片就切换CheckBox多选框和删除图标的显示
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //改变标志位置，下一次点击改变为相反的值
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                //改变第一个变量的值
                isShow = !isShow;
                //刷新界面函数
                isAuto(isShow);
                // Returning true consumes the long-press so the grid does not also deliver a
                // normal item click for it.
                return true;
            }
        });

        /**
         * item点击事件
         * 如果没有显示多选框的时候点击全屏显示图片
         * 如果显示了多选框，点击的时候就切换该图片的选中状态
         */
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // In select mode a tap only flips the Bean's flag; the refresh re-runs getView,
                // whose setChecked fires the checkbox listener and so adds the Bean to, or removes
                // it from, selectedList.
                if (isShow) {
                    // 当checkbox显示时,点击切换选中状态
                    Bean item = dataList.get(position);
                    boolean isChecked = item.isChecked();
                    Log.i("tag", "===isChecked===" + isChecked);
                    if (isChecked) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                    // isChecked still holds the value read before the toggle, so this log shows
                    // the old state.
                    Log.i("tag", "===isChecked=after==" + isChecked);

                    adapter.notifyDataSetChanged();
                } else {
                    // 未显示checkbox时，进入大图浏览界面
                    Log.e("==========", "==========" + dataList.size() + "=========" + dataList.get(position).getFilePath() + ",file:" + new File(dataList.get(position).getFilePath()).exists());
                    // The pager receives the tapped position plus every path in dataList order, so
                    // the position indexes the "imgs" list directly.
                    Intent intent = new Intent(getContext(), ViewPagerActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("imgs", getImgs(dataList));
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    private void showDelImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
        View dialogView = View.inflate(getContext(), R.layout.dialog_del_local_img, null);
        builder.setView(dialogView);
        findViewById(dialogView);
        builder.setCancelable(true);
        dialog_del_img = builder.create();
        dialog_del_img.show();
        // The dialog window is given a fixed size in pixels after show() has created it.
        dialog_del_img.getWindow().setLayout(650, 370);
    }

    /**
     * Wires the two buttons inside the delete dialog; despite the name, it does not look up views
     * in the fragment.
     */
    private void findViewById(View dialogView) {
        TextView tv_del_confirm = (TextView) dialogView.findViewById(R.id.tv_del_confirm);
        TextView tv_del_cancel = (TextView) dialogView.findViewById(R.id.tv_del_cancel);
        tv_del_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected file that still exists is deleted, and the first deletion hides
                // the delete bar; the return value of delete() is not checked.
                for (int i = 0; i < selectedList.size(); i++) {
                    file = new File(selectedList.get(i).getFilePath());
                    if (file.exists()) {
                        file.delete();
                        //删除一张照片就隐藏删除栏
                        rl_del.setVisibility(View.GONE);
                    }
                }

                Toast.makeText(getContext(), getResources().getString(R.string.del_pic), Toast.LENGTH_SHORT).show();
                // Beans are removed from the grid whether or not their file could be deleted.
                dataList.removeAll(selectedList);
                adapter.notifyDataSetChanged();
                //改变第一个变量的值
                isShow = !isShow;
                //刷新界面函数
                isAuto(isShow);
                dialog_del_img.dismiss();
            }
        });

        tv_del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_del_img.dismiss();
            }
        });
    }


    /**
     * Every case only breaks, so a tap routed here has no effect.
     */
    public void onNavButtonsTapped(View view) {
        switch (view.getId()) {


            case R.id.tv_img:
                break;

            default:
                break;
        }
    }

    /**
     * Cached child views of one grid cell, stored in the cell's tag so recycled cells skip the
     * view lookups.
     */
    class ViewHolder {

        ImageView imageView;
        CheckBox cb;
    }

    /**
     * Builds a fresh list of paths in the same order as dataList, so a grid position also indexes
     * this list.
     */
    private ArrayList<String> getImgs(List<Bean> dataList) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            paths.add(dataList.get(i).getFilePath());
        }
        return paths;
    }

    /**
     * Each Bean starts unchecked, with its checkbox visibility taken from the current static
     * isShow.
     */
    private void initDataList() {
        // 扫描目录中的图片
        getAllImagePath();
        //为dataList中填充数据
        for (int i = 0; i < paths.size(); i++) {
            Bean bean = new Bean();
            bean.setFilePath(paths.get(i));
            bean.setChecked(false);
            bean.setShow(isShow);
            dataList.add(bean);
        }
    }

    //当点击checkbox时根据选中状态把该图片添加到selectedList中或从中移除
    private void onShowItemClick(Bean bean) {
        if (bean.isChecked()) {
            if (!selectedList.contains(bean)) selectedList.add(bean);
        } else {
            selectedList.remove(bean);
        }
    }

    /**
     * Holds x during isAuto and is flipped at its end, so after a call it equals !x.
     */
    private boolean isSel = true;

    /**
     * 切换多选状态并刷新界面
     **/
    private void isAuto(boolean x) {
        isSel = x;
        if (isSel) {
            btn_cancel_img.setVisibility(View.VISIBLE);
            btn_select_img.setVisibility(View.GONE);
        } else {
            btn_cancel_img.setVisibility(View.GONE);
            btn_select_img.setVisibility(View.VISIBLE);

            for (Bean bean : dataList) {
                isShow = false;
                bean.setChecked(false);
            }
            if (selectedList != null) {
                selectedList.clear();
                ///代表全不选
                adapter.notifyDataSetChanged();
            }
        }

        // The show flag is written from isShow, not from x; every caller passes isShow, so the two
        // agree.
        for (Bean bean : dataList) {
            bean.setShow(isShow);
        }
        adapter.notifyDataSetChanged();
        isSel = !isSel;
    }

    /**
     * 在imagpath目录下找到全部JPG格式的图片，保存到paths集合里
     */
    private void getAllImagePath() {
        File filePath = new File(imagpath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File[] files = filePath.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                picFiles.add(file);
                // 获取指定文件的路径
                String path = file.getAbsolutePath();
                String fileName = file.getName();
                int dotIndex = fileName.indexOf(".");
                String form = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                if (form.equals(".jpg")) {
                    paths.add(path);
                    // 按路径降序排序
                    Collections.sort(paths, new Comparator<String>() {
                        @Override
                        public int compare(String path1, String path2) {
                            return path2.compareTo(path1);
                        }
                    });
                }


            }

        }
        // picFiles collects all files, not only JPGs; they are sorted oldest first by
        // modification time, and the result is not used by the grid.
        Collections.sort(picFiles, new Comparator<File>() {
            @Override
            public int compare(File file, File newFile) {
                return Long.compare(file.lastModified(), newFile.lastModified());
            }
        });
        for (int i = 0; i < picFiles.size(); i++) {
            File file2 = picFiles.get(i);
        }
    }

    //GridView的适配器
    class MyGridViewAdapter extends BaseAdapter {
        private Bean bean;
        private List<Bean> items;

        public void setItems(List<Bean> items) {
            this.items = items;
        }

        public MyGridViewAdapter(List<Bean> items) {
            this.items = items;
            SLog.e("MyGridViewAdapterlist长度------------" + items.size());
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                /**
                 * 设置View
                 */
                convertView = View.inflate(getContext(), R.layout.gridview_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
                holder.cb = (CheckBox) convertView.findViewById(R.id.checkBox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so that the checkbox listener created below always updates the Bean currently
            // bound to this cell, even after the cell is recycled.
            final Bean bean = items.get(position);
            // The checkbox follows the Bean's show flag, which isAuto sets for every Bean, so one
            // refresh shows or hides all checkboxes together.
            if (bean.isShow()) {
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.cb.setVisibility(View.GONE);
            }

            String path = bean.getFilePath();

            // Glide loads the file center-cropped into the cell and caches both the original and
            // the transformed image on disk.
            Glide.with(getContext())
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.imageView);


            // The listener is set before setChecked so that restoring the saved state on a
            // recycled row also fires it.
            holder.cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    SLog.e("选择了---------" + b);
                    bean.setChecked(b);
                    onShowItemClick(bean);
                }
            });
            // When a recycled cell's box differs from this Bean's state, the listener fires with
            // the Bean's own value, which only re-syncs selectedList; for example, a box left
            // checked for an unchecked Bean fires false and the remove does nothing.
            holder.cb.setChecked(bean.isChecked());
            SLog.e("选择之后---------------" + bean.isChecked());

            return convertView;
        }
    }

    /**
     * Leaving the screen always ends select mode, so on return the grid shows no checkboxes and
     * nothing is selected.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        isAuto(isShow);
        SLog.e("暂停了照片界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SLog.e("销毁了照片界面");
    }



    @Override
    public void onResume() {
        super.onResume();
        // The stored user token, or "" when none is saved, is passed to LogoutUntil.getData each
        // time the fragment resumes.
        String token = SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, "");
        LogoutUntil.getData(getContext(), token);
        // The root view must be focusable and hold focus, or it would not receive the back key
        // through its key listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event opens the dialog, so one back press shows a single
                // dialog; OK finishes the hosting activity and Cancel only dismisses.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case AlertDialog.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        getActivity().finish();
                                        break;
                                    case AlertDialog.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        new AlertDialog.Builder(getContext()).setMessage(R.string.dlg_exit_msg)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                        //此处使用return true即可使得back按键无效
                        return true;
                    }
                }
                // Other keys, and the key-up of back, are not consumed and go on to normal
                // handling.
                return false;
            }
        });

    }


}
