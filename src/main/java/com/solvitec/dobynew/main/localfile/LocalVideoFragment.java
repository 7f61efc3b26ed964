/*
 * Lists the .mp4 files in the HiDoby/video folder on external storage as a thumbnail grid, plays a
 * tapped file and deletes the ones the user picks. getAllImagePath collects the paths,
 * initDataList wraps each in a Bean with checked and show flags, and VideoMyGridViewAdapter draws
 * that same dataList. The static isShow flag marks selection mode: the select button, the cancel
 * button and a long press each flip it, and isAuto then updates the buttons and every Bean.
 * Checkbox changes keep selectedList in step with the Beans, and the delete dialog removes those
 * files, their thumbnails and their entries. While resumed, the Back key asks before finishing the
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

/**
 * 本地视频文件管理
 */
public class LocalVideoFragment extends Fragment {

    private Button btn_select_video, btn_cancel_video;
    private ImageView iv_background;
    private ImageView iv_del;
    private TextView tv_img, tv_video;
    private RelativeLayout rl_del;
    /**
     * Static, so one selection-mode flag is shared by every instance of this fragment and outlives
     * any one view; onPause sets it back to false.
     */
    private static boolean isShow = false;
    /**
     * Set from isAuto's argument and inverted at the end of isAuto.
     */
    private boolean isSel = true;
    private AlertDialog dialog_del_video;
    private Button mBtn;
    private GridView mGridView;
    private RelativeLayout rl_title;
    /**
     * Reused by the delete loop for the video file being removed at each step.
     */
    private File file;
    private String account;
    private String videopath;
    /**
     * Absolute paths of the .mp4 files found by getAllImagePath, kept in descending string order.
     */
    List<String> paths = new ArrayList<>();
    private List<String> items = new ArrayList<>();
    private LocalVideoFragment localVideoFragment;

    private VideoMyGridViewAdapter adapter;
    /**
     * Backing list of the grid; the adapter holds this same list object, so removals here appear
     * after notifyDataSetChanged.
     */
    public List<Bean> dataList;
    /**
     * Beans whose checkbox is ticked, filled only by onShowItemClick; the delete dialog reads it
     * and isAuto clears it.
     */
    public List<Bean> selectedList;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_album_video, null);
        tv_img = (TextView) view.findViewById(R.id.tv_img);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        mGridView = (GridView) view.findViewById(R.id.gridview_video);
        iv_del = (ImageView) view.findViewById(R.id.id_user_photoLib_del);
        btn_select_video = (Button) view.findViewById(R.id.btn_select_video);
        btn_cancel_video = (Button) view.findViewById(R.id.btn_cancel_video);
        rl_del = (RelativeLayout) view.findViewById(R.id.id_user_recordLibRB);

        /*** get default video path**/
        videopath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HiDoby/video/";
        // 创建数据源
        dataList = new ArrayList<>();
        selectedList = new ArrayList<>();
        // Cleared before the scan, since the list is a field and would otherwise keep paths from
        // an earlier view creation and list them twice.
        paths.clear();
        initDataList();
        // The adapter is built after initDataList so its first draw already has every video.
        adapter = new VideoMyGridViewAdapter(dataList);
        mGridView.setAdapter(adapter);

        tv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalImageFragment localImageFragment = new LocalImageFragment();
                // Uses add rather than replace, so this fragment stays in the container beneath
                // the image list.
                getFragmentManager().beginTransaction().add(R.id.home_container, localImageFragment, "2").commit();
            }
        });

        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirm dialog only when something is ticked; with an empty selection
                // it just shows a hint.
                if (selectedList != null && selectedList.size() > 0) {
                    showDelVideoDialog();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.plz_select_video), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 切换选择模式
        btn_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The select, cancel and long-press handlers share this logic: show the delete bar
                // when entering selection mode, hide it when leaving, flip isShow, then let isAuto
                // apply the new mode.
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                isAuto(isShow);
            }
        });

        // 取消功能
        btn_cancel_video.setOnClickListener(new View.OnClickListener() {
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

        // 长按切换删除界面
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                isAuto(isShow);
                // Returning true consumes the long press, so the item click handler does not also
                // run for it.
                return true;
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap flips the Bean's checked flag, and the redraw ticks the
                // checkbox, whose listener updates selectedList. Outside it, a tap opens the
                // player instead.
                if (isShow) {
                    Bean itemInfo = dataList.get(position);
                    boolean b = itemInfo.isChecked();
                    Log.i("tag", "===isChecked===" + b);
                    if (b) {
                        itemInfo.setChecked(false);
                    } else {
                        itemInfo.setChecked(true);
                    }
                    Log.i("tag", "===isChecked=after==" + b);
                    adapter.notifyDataSetChanged();
                } else {
                    String uri = "file://" + dataList.get(position).getFilePath();
                    Intent intent = new Intent(getContext(), LocalVideoPlayActivity.class);
                    intent.putExtra("paths", uri);// 这里的path为视频的路径
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Builds the delete confirmation dialog and stores it in dialog_del_video so the button
     * handlers wired in findViewById can dismiss it.
     */
    private void showDelVideoDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
        View view = View.inflate(getContext(), R.layout.dialog_del_local_video, null);
        builder.setView(view);
        findViewById(view);
        dialog_del_video = builder.setCancelable(true).create();
        dialog_del_video.show();
        // The window size is given in pixels, 650 wide and 370 high, and is set once the dialog
        // has been shown.
        dialog_del_video.getWindow().setLayout(650, 370);

    }

    /**
     * Wires the confirm and cancel labels of the delete dialog's layout, not views of the
     * fragment.
     */
    private void findViewById(View view) {

        TextView tv_del_confirm = (TextView) view.findViewById(R.id.tv_del_confirm);
        TextView tv_del_cancel = (TextView) view.findViewById(R.id.tv_del_cancel);

        tv_del_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (selectedList != null && selectedList.size() > 0) {
                    // 删除选中的视频及其缩略图
                    for (int i = 0; i < selectedList.size(); i++) {
                        SLog.e("filePath = " + selectedList.get(i).getFilePath());
                        // The thumbnail path is the text before the first dot plus .jpg, so
                        // clip.mp4 maps to clip.jpg in the same folder; getView loads thumbnails
                        // by the same rule.
                        String[] split = selectedList.get(i).getFilePath().split("[.]");
                        File jpgFile = new File(split[0] + ".jpg");
                        file = new File(selectedList.get(i).getFilePath());
                        // Only a file that still exists is deleted, and its thumbnail is checked
                        // only in that case.
                        if (file.exists()) {
                            file.delete();
                            rl_del.setVisibility(View.GONE);
                            if (jpgFile.exists()) {
                                jpgFile.delete();
                            }
                        }
                    }
                    Toast.makeText(getContext(), getResources().getString(R.string.del_video), Toast.LENGTH_SHORT).show();
                    // Every selected Bean leaves the grid even when its file was already gone,
                    // since this runs after the loop whatever the outcome.
                    dataList.removeAll(selectedList);
                    adapter.notifyDataSetChanged();
                    // isShow is true here in practice, so the flip leaves selection mode and
                    // isAuto clears the selection.
                    isShow = !isShow;
                    isAuto(isShow);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.plz_select_pic), Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches, so the dialog always closes after the confirm tap.
                dialog_del_video.dismiss();
            }
        });

        tv_del_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog_del_video.dismiss();
            }
        });
    }

    /**
     * 得到数据源，Bean中保存了checkbox的状态
     */
    private void initDataList() {
        // Fills paths first; each path then becomes an unchecked Bean in the same order.
        getAllImagePath();// 初始化数据
        for (int i = 0; i < paths.size(); i++) {// 循环加载视频资源
            Bean item = new Bean(); // 向每一个Item填充数据
            item.setFilePath(paths.get(i));
            item.setChecked(false);
            // Takes the current static isShow, so a new list starts with its checkboxes shown if
            // selection mode is already on.
            item.setShow(isShow);
            dataList.add(item);
        }
    }

    /**
     * 选中时加入选中列表，取消选中时从列表中移除
     *
     * @param items 被点击的条目
     */
    private void onShowItemClick(Bean items) {
        // contains stops a Bean from entering the list twice, since getView's redraws can report
        // the same checked state again.
        if (items.isChecked()) {
            if (!selectedList.contains(items)) selectedList.add(items);
        } else {
            selectedList.remove(items);
        }
    }

    /**
     * 切换选择/取消按钮的显示，退出选择模式时清除所有选中状态
     */
    private void isAuto(boolean b) {
        // Entering selection mode shows the cancel button; leaving it shows the select button,
        // unticks every Bean and empties selectedList.
        isSel = b;
        if (isSel) {
            btn_cancel_video.setVisibility(View.VISIBLE);
            btn_select_video.setVisibility(View.GONE);
        } else {
            btn_cancel_video.setVisibility(View.GONE);
            btn_select_video.setVisibility(View.VISIBLE);
            // isShow is set to false once per Bean; with an empty dataList it is not touched here.
            for (Bean item : dataList) {
                isShow = false;
                item.setChecked(false);
            }
            if (selectedList != null) {// be sure selectList
                selectedList.clear();
                adapter.notifyDataSetChanged();
            }
        }
        // Copies the mode into every Bean so getView shows or hides each checkbox to match.
        for (Bean item : dataList) {
            item.setShow(isShow);
        }
        adapter.notifyDataSetChanged();
        isSel = !isSel;
    }

    class ViewHolder {
        ImageView imageView;// 视频缩小图片
        CheckBox cb;
    }

    class VideoMyGridViewAdapter extends BaseAdapter {

        public void setItems(List<Bean> items) {
            this.items = items;
        }

        /**
         * Same list object as dataList, passed in by the constructor.
         */
        private List<Bean> items;
        private Bean bean;

        public VideoMyGridViewAdapter(List<Bean> items) {
            this.items = items;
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
            // The id is just the position; rows have no other stable key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.gridview_item_video, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.photo);
                viewHolder.cb = (CheckBox) convertView.findViewById(R.id.checkBox);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bean = items.get(position);
            // Copied to a final local because the bean field is overwritten by the next getView
            // call, while the listener must keep this row's Bean.
            final Bean itemBean = bean;
            if (bean.isShow()) {
                viewHolder.cb.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cb.setVisibility(View.GONE);
            }
            // Loads clip.jpg for clip.mp4 by the same before-the-first-dot rule used when
            // deleting; Glide caches it on disk and crops it to fill the cell.
            String[] split = bean.getFilePath().split("[.]");
            File file = new File(split[0] + ".jpg");
            Glide.with(getContext()).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(viewHolder.imageView);
            // The listener is set before the checkbox state is restored, so a recycled view no
            // longer updates its old Bean, and restoring a ticked state also passes the Bean to
            // onShowItemClick.
            viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    itemBean.setChecked(isChecked);
                    onShowItemClick(itemBean);
                }
            });
            // 根据Bean中保存的状态恢复CheckBox
            if (bean.isChecked()) {
                viewHolder.cb.setChecked(true);
            } else {
                viewHolder.cb.setChecked(false);
            }
            return convertView;
        }
    }

    /**
     * Scans videopath for .mp4 files and adds them to paths; nothing is added when the folder
     * cannot be read.
     */
    private void getAllImagePath() {

        File file = new File(videopath);
        // Creates the folder when it is missing, so the scan then finds it empty instead of
        // failing.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory; the scan then stops
        // with paths unchanged.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                String name = f.getAbsolutePath();
                String fileName = f.getName();
                int position = fileName.indexOf(".");
                // The suffix runs from the first dot, so "a.b.mp4" gives ".b.mp4" and is not
                // listed; a name with no dot has none.
                String suffix = position >= 0 ? fileName.substring(position) : "";
                //只要mp4格式的视频文件
                if (suffix.equals(".mp4")) {
                    paths.add(name);
                    // The list is sorted again after each add, so once the loop ends it is
                    // ordered. Here o2 is the first argument: when it is the larger string the
                    // result is -1, so it sorts first, which gives descending order; for example
                    // clip_b.mp4 sorts before clip_a.mp4.
                    Collections.sort(paths, new Comparator<String>() {
                        @Override
                        public int compare(String o2, String o1) {
                            if (o2.compareTo(o2) >= 0 && o1.compareTo(o1) >= 0) {
                                if (o2.compareTo(o1) > o1.compareTo(o2)) {
                                    return -1;
                                } else if (o2.compareTo(o1) < o1.compareTo(o2)) {
                                    return 1;
                                }
                            }
                            return 0;
                        }

                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always exits selection mode, which unticks all Beans and empties
        // selectedList.
        isShow = false;
        isAuto(isShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the saved user token, with an empty string as the default, and passes it to
        // LogoutUntil.getData.
        String string = SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, "");
        LogoutUntil.getData(getContext(), string);
        // The root view must be focusable in touch mode and hold focus, or its key listener gets
        // no Back key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled; the matching ACTION_UP and other keys fall through
                // to the false return.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        DialogInterface.OnClickListener dialogInterface = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:// "确认"按钮退出程序
                                        dialog.dismiss();
                                        // Confirming finishes the hosting activity, not just this
                                        // fragment.
                                        getActivity().finish();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
                                        dialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(R.string.dlg_exit_msg)
                                .setPositiveButton(android.R.string.ok, dialogInterface)
                                .setNegativeButton(android.R.string.cancel, dialogInterface).create().show();
                        // Consuming the Back press stops the default back handling, so the
                        // activity stays open unless the dialog is confirmed.
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Creates the fragment with the given string stored in its arguments under "from".
     */
    public static Fragment newInstance(String from) {
        LocalVideoFragment localVideoFragment = new LocalVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        localVideoFragment.setArguments(bundle);
        return localVideoFragment;
    }

    private void initView() {
    }
}
