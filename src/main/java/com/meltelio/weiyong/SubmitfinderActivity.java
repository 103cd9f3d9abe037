/*
 * Runs the screen for submitting a found site: a category chosen from buttons built at runtime, a
 * required URL, a description and an optional picture. onCreate builds the category buttons and
 * wires the picture and submit controls to small listeners that call back into the package-private
 * methods here. A picture arrives through onActivityResult from the camera or gallery, is scaled
 * and kept in picture, with hasPicture marking that it exists. submitFinder then packs everything
 * into one JSON string posted as the data form field, and SubmitResponseCallback handles the
 * reply.
 */
package com.meltelio.weiyong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltelio.weiyong.common.AssetReader;
import com.meltelio.weiyong.common.DisplayUtil;
import com.meltelio.weiyong.common.HttpTask;
import com.meltelio.weiyong.config.AppConstants;
import com.meltelio.weiyong.config.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 提交发现：分类、网址、描述和一张图片，提交给服务器（A1201）
 */
public class SubmitfinderActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against
     * REQUEST_CAMERA to tell readPickedImage where the image came from.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    /**
     * Package-private so CategoryButtonClickListener can update the selection; it always holds the
     * id for categoryButton's text.
     */
    int selectedCategoryId;
    Button categoryButton;
    ImageView pictureView;
    /**
     * Guards the read of picture in submitFinder; picture must be non-null whenever this is true.
     */
    boolean hasPicture = false;

    private EditText urlEdit;
    private EditText descriptionEdit;
    private View deleteLayout;
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_finder);
        findViewById(R.id.search_back).setOnClickListener(new SubmitFinishClickListener(this));

        // 分类按钮，每行四个，第一个默认选中
        String[] typeNames = getResources().getStringArray(R.array.finttypestr);
        // Two rows hold the buttons, four per row as the existing comment says.
        LinearLayout[] rows = { (LinearLayout) findViewById(R.id.fenlei_finder_linearlayout1),
                (LinearLayout) findViewById(R.id.fenlei_finder_linearlayout2) };
        // Sizes below are written in dp and turned into pixels with this factor, so a density of
        // 2.0 makes the 30 dp height 60 px.
        float density = DisplayUtil.getDensity(this);
        for (int i = 0; i < typeNames.length; i++) {
            Button button = new Button(this);
            // Width 0 with weight 1 makes every button in a row take an equal share of the row
            // width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (30 * density), 1);
            params.leftMargin = (int) (5 * density);
            params.rightMargin = (int) (5 * density);
            button.setLayoutParams(params);
            button.setText(typeNames[i]);
            button.setTextSize(12);
            button.setPadding(0, 0, 0, 0);
            button.setBackgroundResource(R.drawable.find_type_btn_noraml);
            button.setTextColor(getResources().getColor(R.color.color_text_normal));
            button.setOnClickListener(new CategoryButtonClickListener(this, button));
            // Integer division picks the row, and min clamps to the last row: i = 2 gives 2 / 4 =
            // 0, the first row; i = 5 gives 1, the second; i = 9 gives 2, clamped to 1, so any
            // ninth or later button also lands in the second row.
            rows[Math.min(i / 4, rows.length - 1)].addView(button);
            // The first button starts in the pressed style and is recorded as the selection, so a
            // form submitted with no tap still sends a category.
            if (i == 0) {
                button.setBackgroundResource(R.drawable.find_type_btn_press);
                button.setTextColor(getResources().getColor(R.color.color_text_selected));
                categoryButton = button;
                // The id comes from the button's name, the same lookup the listener uses, so both
                // paths give the same id for the same text.
                selectedCategoryId = AppUtils.findTypeId(this, typeNames[i]);
            }
        }

        urlEdit = (EditText) findViewById(R.id.url_finder_edit);
        descriptionEdit = (EditText) findViewById(R.id.url_miaoshu_edit);
        pictureView = (ImageView) findViewById(R.id.txt_imgView);
        pictureView.setOnClickListener(new SubmitPictureClickListener(this));
        deleteLayout = findViewById(R.id.del_moveLinear);
        // Re-adding first hides the delete bar, while tapping the picture itself only opens the
        // dialog.
        findViewById(R.id.readd_imgbtn).setOnClickListener(new SubmitReplaceImageListener(this));
        findViewById(R.id.del_imgbtn).setOnClickListener(new SubmitClearImageListener(this));
        findViewById(R.id.find_submitBtn).setOnClickListener(new SubmitFinderClickListener(this));
    }

    /**
     * Hides the bar with the re-add and delete buttons; onActivityResult shows it again once a
     * picture is set.
     */
    final void hideDeleteLayout() {
        deleteLayout.setVisibility(View.GONE);
    }

    /** 选择图片来源：相机或相册 */
    final void showPictureDialog() {
        new AlertDialog.Builder(this).setItems(new String[] { "相机", "相册" }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The items array puts the camera first, so index 0 is the camera and every other
                // index falls to the gallery.
                if (which == 0) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    // ACTION_PICK on the external images collection with an image type lets the
                    // user choose an existing image.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_GALLERY);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no intent leaves the current picture and flags
        // unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The request code tells readPickedImage whether to read a camera result or a gallery
        // selection.
        Bitmap bitmap = AssetReader.readPickedImage(this, requestCode == REQUEST_CAMERA, data);
        if (bitmap != null) {
            // Scaling to a fixed 120 by 120 ignores the aspect ratio, so non-square images are
            // stretched; this small bitmap is what gets sent.
            picture = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            pictureView.setImageBitmap(picture);
            hasPicture = true;
            // 有图片时显示“重新添加 / 删除”
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 提交：网址必填；已登录带token，否则带uid；有图片时以base64 JPEG放在file中 */
    final void submitFinder() {
        // Trimming first means a URL of only spaces counts as empty and is rejected.
        String url = urlEdit.getText().toString().trim();
        if (url.equals("")) {
            Toast.makeText(this, "请填写网址", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("method", "A1201");
            // A non-empty token means the user is logged in; otherwise the request identifies the
            // device user by uid, and only one of the two is sent.
            if (AppConstants.token != null && !AppConstants.token.equals("")) {
                json.put("token", AppConstants.token);
            } else {
                json.put("uid", AppConstants.uid);
            }
            // The category id is whatever the last tapped button gave, or the first button's id
            // from onCreate.
            json.put("cate_id", selectedCategoryId);
            json.put("url", url);
            json.put("content", descriptionEdit.getText().toString());
            if (hasPicture) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The picture is compressed at quality 80 and Base64-encoded with NO_WRAP so the
                // string has no line breaks inside the JSON.
                picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
                json.put("file", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
            // Common parameters are merged last, and the returned object replaces json.
            json = AppUtils.addCommonParams(this, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", json.toString()));
        // The response is handled by SubmitResponseCallback, which receives this activity in both
        // of its first two parameters.
        new HttpTask(new SubmitResponseCallback(this, this, true)).post("http://www.appserver.example/as", params);
    }
}
