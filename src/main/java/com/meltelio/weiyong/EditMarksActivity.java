/*
 * Edits a bookmark's title: it reads url and title extras, prefills the input with the title, and
 * on save replaces any stored bookmark for that URL with a new one holding the trimmed text and
 * the current time. Cancel closes without changes, and the clear button empties the input.
 */
package com.meltelio.weiyong;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.meltelio.weiyong.dbhelper.DaoManager;
import com.meltelio.weiyong.model.BookMark;

/**
 * "编辑书签" 备注页
 */
public class EditMarksActivity extends BaseActivity implements View.OnClickListener {

    EditText inputEdit;

    ImageButton clearButton;

    private TextView tvSave, tvCancel;

    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_marks);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        clearButton = (ImageButton) findViewById(R.id.iv_del);
        clearButton.setOnClickListener(this);
        inputEdit = (EditText) findViewById(R.id.edit_input);
        // The watcher is added before setText, so it also sees the prefilled title.
        inputEdit.addTextChangedListener(new EditMarksTextWatcher(this));
        inputEdit.setText(title);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_save:

                // Whitespace-only input counts as empty and only shows a toast, leaving the screen
                // open.
                if (!inputEdit.getText().toString().trim().equals("")) {
                    BookMark bookMark = new BookMark();
                    bookMark.setTime(System.currentTimeMillis());
                    bookMark.setTitle(inputEdit.getText().toString().trim());
                    bookMark.setUrl(url);
                    // Deleting by URL before adding keeps one bookmark per URL and gives it a
                    // fresh time.
                    DaoManager.getInstance(this).deleteBookMark(url);
                    DaoManager.getInstance(this).addBookMark(bookMark);
                    finish();
                } else
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del:
                inputEdit.setText("");
                break;
        }

    }

}
