/*
 * Lets the user compose a show post of text plus photos and upload it. On view creation it loads
 * the user's existing show through TopicService.my and fills the text field from it; photos picked
 * from the gallery or camera are checked, cropped and added to selectedPhotos. submit requires at
 * least five characters and at least three photos, counting new and existing ones together, then
 * sends the text, the ids of existing pictures and the new JPEG files in one call. Each RxJava
 * callback and the dialog button go through a small static class holding the fragment, which calls
 * back into the matching fragment method.
 */
package net.qualavex.android.yue.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavex.hljy.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.qualavex.android.yue.bean.MyShow;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.ApiException;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.ui.WrapContentGridLayoutManager;
import net.qualavex.android.yue.ui.widget.GridSpacingItemDecoration;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.ImagePicker;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;
import rx.functions.Action1;

public class GenerateShowFragment extends BaseFragment{

    /**
     * Cropped files picked on this screen, in pick order; they become the file parts of the upload
     * in that same order.
     */
    List<File> selectedPhotos = new ArrayList<>();

    public static GenerateShowFragment newInstance(){
        return new GenerateShowFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so nothing is added unless the picker returned
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePicker.REQUEST_GALLERY|| requestCode == ImagePicker.REQUEST_CAMERA) {
                // A false from ImagePicker.onActivityResult is reported as a picture below 720x720
                // and ends handling without cropping.
                if (!ImagePicker.onActivityResult(getActivity(), requestCode, resultCode, data)) {
                    Toast.makeText(getContext(),"图片尺寸不得小于720x720像素",Toast.LENGTH_LONG).show();
                    return;
                }
                Uri imageUri = ImagePicker.handleResult(getActivity(), requestCode, resultCode, data);
                if (imageUri != null) {
                    ImagePicker.startCrop(this, imageUri);
                }
            }
            if (requestCode == ImagePicker.REQUEST_CROP) {
                File file = ImagePicker.onCropResult(getActivity(), requestCode, resultCode, data);
                // The grid is refreshed after every added photo, which needs photoAdapter, set in
                // onViewCreated.
                selectedPhotos.add(file);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generate_show, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three columns, matched by the three given to GridSpacingItemDecoration so the spacing
        // lines up with the columns.
        WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(getContext(), 3);
        photoGrid.setLayoutManager(layoutManager);
        photoGrid.addItemDecoration(
                new GridSpacingItemDecoration(3, view.getResources().getDimensionPixelSize(R.dimen.spacing_grid_splash)));
        photoGrid.setAdapter(photoAdapter = new GenerateShowAdapter(this));
        // Loading starts only after photoAdapter is set, because showMyShow notifies it.
        loadMyShow();
    }

   /**
    * Closes the hosting activity; the no-avatar dialog's only button leads here, so that dialog
    * always leaves the screen.
    */
   private void onDialogDismiss(DialogInterface dialog, int which){
       getActivity().finish();
   }

    /**
     * After a successful upload the screen closes; the result body is not read.
     */
    private void onPostSuccess(Object result) {
        hideProgress();
        Toast.makeText(getContext(),"发帖成功，请等待审核",Toast.LENGTH_LONG).show();
        getActivity().finish();
    }

    @Bind(R.id.photo_grid)
    RecyclerView photoGrid;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.content)
    EditText content;

    /**
     * Null until loadMyShow succeeds; getPhotoCount and submit read its pictures.
     */
    MyShow myShow;

    /**
     * myShow is stored before the adapter is notified and is what getPhotoCount reads; the saved
     * content goes through Html.fromHtml before being put in the field.
     */
    void showMyShow(MyShow myShow) {
        this.myShow = myShow;
        photoAdapter.notifyDataSetChanged();
        content.setText(Html.fromHtml(myShow.content));
        hideProgress();
    }

    private GenerateShowAdapter photoAdapter;

    /**
     * Ends the upload progress and leaves reporting to handleError; the user stays on the screen
     * and can submit again.
     */
    final void onPostError(Throwable error) {
        hideProgress();
        handleError(error);
    }

    /**
     * Any other error, including an ApiException with another code, only hides the progress, with
     * no message.
     */
    final void onMyShowError(Throwable error) {
        // error code 114: the user has no avatar yet and may not post
        if (error instanceof ApiException) {
            if (((ApiException) error).getError().getErrcode() == 114) {
                // The dialog cannot be cancelled, so its button, which finishes the activity, is
                // the only way out.
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setTitle("请上传头像")
                        .setMessage("你还没有上传头像，只有上传头像才能发帖交流，谢谢！")
                        .setNegativeButton("确定", GenerateShowDialogClickListener.create(GenerateShowFragment.this))
                        .setCancelable(false)
                        .create().show();
            }
        }
        hideProgress();
    }

    public void loadMyShow() {
        // The progress is hidden again by either showMyShow or onMyShowError.
        showProgress("加载中..,", false);
        addSubscription(RxSchedulers.applySchedulers(ApiClient.retrofit.create(TopicService.class).my(1))
                .subscribe(GenerateShowMyShowAction.create(this), GenerateShowMyShowErrorAction.create(this)));
    }

    /**
     * This handles upload errors from submit. GenerateShowMyShowErrorAction handles
     * errors from loadMyShow.
     */
    static class GenerateShowPostErrorAction implements Action1<Throwable> {

        private final GenerateShowFragment target;

        private GenerateShowPostErrorAction(GenerateShowFragment target) {
            this.target = target;
        }

        public static Action1<Throwable> create(GenerateShowFragment target) {
            return new GenerateShowPostErrorAction(target);
        }

        @Override
        public void call(Throwable throwable) {
            target.onPostError(throwable);
        }
    }


    /**
     * Wraps onPostSuccess for the upload's success callback.
     */
    static class GenerateShowPostSuccessAction implements Action1<Object> {

        private final GenerateShowFragment target;

        private GenerateShowPostSuccessAction(GenerateShowFragment target) {
            this.target = target;
        }

        public static Action1<Object> create(GenerateShowFragment target) {
            return new GenerateShowPostSuccessAction(target);
        }

        @Override
        public void call(Object result) {
            target.onPostSuccess(result);
        }
    }

    static class GenerateShowMyShowErrorAction implements Action1<Throwable> {

        private final GenerateShowFragment target;

        private GenerateShowMyShowErrorAction(GenerateShowFragment target) {
            this.target = target;
        }

        public static Action1<Throwable> create(GenerateShowFragment target) {
            return new GenerateShowMyShowErrorAction(target);
        }

        @Override
        public void call(Throwable throwable) {
            target.onMyShowError(throwable);
        }
    }

    /**
     * Passes each loaded MyShow to showMyShow.
     */
    static class GenerateShowMyShowAction implements Action1<MyShow> {

        private final GenerateShowFragment target;

        private GenerateShowMyShowAction(GenerateShowFragment target) {
            this.target = target;
        }

        public static Action1<MyShow> create(GenerateShowFragment target) {
            return new GenerateShowMyShowAction(target);
        }

        @Override
        public void call(MyShow myShow) {
            target.showMyShow(myShow);
        }
    }

    /**
     * Sends the no-avatar dialog's button click to onDialogDismiss.
     */
    static class GenerateShowDialogClickListener implements DialogInterface.OnClickListener {

        private final GenerateShowFragment fragment;

        private GenerateShowDialogClickListener(GenerateShowFragment fragment) {
            this.fragment = fragment;
        }

        public static DialogInterface.OnClickListener create(GenerateShowFragment fragment) {
            return new GenerateShowDialogClickListener(fragment);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            fragment.onDialogDismiss(dialog, which);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast, before anything
     * is sent.
     */
    @OnClick(R.id.submit) public void submit(View view) {
        String text = content.getText().toString();
        // Length counts UTF-16 chars of the raw text, so four characters are rejected and five
        // pass.
        if (text.length() < 5) {
            Toast.makeText(getContext(),"内容太少",Toast.LENGTH_LONG).show();
            return;
        }
        // New and existing photos count together: 1 picked plus 2 already on the server gives 3
        // and passes, while 2 picked plus 0 is refused.
        if (CollectionUtils.size(selectedPhotos)+getPhotoCount()<3) {
            Toast.makeText(getContext(),"至少3张图片",Toast.LENGTH_LONG).show();
            return;
        }
        TopicService topicService = ApiClient.retrofit.create(TopicService.class);
        // Nine fixed slots feed the nine file parameters; slots past the number of picked photos
        // stay null.
        RequestBody[] file = new RequestBody[9];
        for(int i=0;i<CollectionUtils.size(selectedPhotos);i++){
            file[i] = RequestBody.create(MediaType.parse("image/jpeg"),selectedPhotos.get(i));
        }
        // ids of the pictures already on the server, sent as a JSON array
        String pics = null;
        // A count above zero means myShow is loaded and has pictures; ids 7 and 9, for example,
        // become the JSON text [7,9]. pics stays null when there are none.
        if(getPhotoCount()>0){
            long[] picIds = new long[myShow.pictures.size()];
            for(int i=0;i<picIds.length;i++){
                picIds[i] = myShow.pictures.get(i).pic_id;
            }
            pics = new com.google.gson.Gson().toJson(picIds);
        }
        // Arguments are positional: text and pics go in the early slots, a long run of nulls fills
        // the unused fields, and the nine file slots come last in pick order.
        Observable<Object> observable = topicService.topic(1,"",text,pics,null,null,null,null,null,null,null,null,
        null,null,null,null,null,null,null,null,null,file[0],file[1],file[2],file[3],file[4],file[5],file[6],file[7],file[8]);
        // Progress is shown only once the request is built; onPostSuccess or onPostError hides it.
        showProgress("正在上传",false);
        addSubscription(RxSchedulers.applySchedulers(observable).subscribe(GenerateShowPostSuccessAction.create(this),
            GenerateShowPostErrorAction.create(this)));
    }
    public int getPhotoCount() {
        // 0 until loadMyShow succeeds, so before that only newly picked photos count toward the
        // minimum of three.
        return myShow == null ? 0 : CollectionUtils.size(myShow.pictures);
    }
}
