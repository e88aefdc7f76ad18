/*
 * Opens a text file whose path and title arrive as intent extras, shows it in an editable field
 * and writes it back on request. onCreate reads the whole file into the editor and stores that
 * text as originalText, and a watcher keeps currentText in step with every edit. The menu saves
 * the file or changes text size and colours. On back, the two strings are compared and, if they
 * differ, the user is asked whether to save before closing.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import sharpen.filter.app.usbotgfilemanager.R;

public class TextFileViewActivity extends AppCompatActivity {
    private EditText textView;
    /**
     * originalText is the text as last loaded or saved, and currentText follows every edit. Back
     * compares them to decide whether to prompt.
     */
    private String currentText, originalText;
    private String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textview);
        textView = (EditText) findViewById(R.id.txt_file_data);

        Intent intent = getIntent();
        String fileName = intent.getStringExtra("fileName");
        filePath = intent.getStringExtra("filePath");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(fileName);
        }
        try {
            String fileContent = readFile(filePath);
            textView.setText(fileContent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Part of the file could not be read: close rather than offer it for saving over the whole
            Toast.makeText(getApplicationContext(), "Could not read the file", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Taken after setText so the baseline matches what the editor holds. The watcher is added
        // afterwards, so loading the file does not count as an edit.
        originalText = textView.getText().toString();
        currentText = originalText;

        textView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                currentText = s.toString();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_text_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_save:
                if (saveFile()) {
                    // Only a successful save moves the baseline. currentText already matches it,
                    // so back no longer prompts.
                    originalText = textView.getText().toString();
                }
                return true;
            // Submenu headers only open their submenus and change nothing themselves.
            case R.id.action_text_size:
                return true;
            case R.id.twelve:
                textView.setTextSize(12);
                return true;
            case R.id.ten:
                textView.setTextSize(10);
                return true;
            case R.id.eighteen:
                textView.setTextSize(18);
                return true;
            case R.id.sixteen:
                textView.setTextSize(16);
                return true;
            case R.id.fourteen:
                textView.setTextSize(14);
                return true;
            case R.id.twenty:
                textView.setTextSize(20);
                return true;
            case R.id.twenty_two:
                textView.setTextSize(22);
                return true;
            case R.id.twenty_four:
                textView.setTextSize(24);
                return true;
            case R.id.twenty_six:
                textView.setTextSize(26);
                return true;
            case R.id.twenty_eight:
                textView.setTextSize(28);
                return true;
            case R.id.thirty:
                textView.setTextSize(30);
                return true;
            case R.id.action_background_color:
                return true;
            case R.id.action_bg_white:
                textView.setBackgroundColor(getResources().getColor(R.color.txt_white));
                textView.setTextColor(getResources().getColor(R.color.txt_black));
                return true;
            case R.id.action_bg_gray:
                textView.setBackgroundColor(getResources().getColor(R.color.txt_gray));
                return true;
            case R.id.action_bg_black:
                textView.setBackgroundColor(getResources().getColor(R.color.txt_black));
                textView.setTextColor(getResources().getColor(R.color.txt_white));
                return true;
            case R.id.action_text_color:
                return true;
            case R.id.action_text_black:
                textView.setTextColor(getResources().getColor(R.color.txt_black));
                textView.setBackgroundColor(getResources().getColor(R.color.txt_white));
                return false;
            case R.id.action_text_white:
                textView.setTextColor(getResources().getColor(R.color.txt_white));
                textView.setBackgroundColor(getResources().getColor(R.color.txt_black));
                return true;
            case R.id.action_text_blue:
                textView.setTextColor(getResources().getColor(R.color.txt_blue));
                return true;
            case R.id.action_text_gray:
                textView.setTextColor(getResources().getColor(R.color.txt_gray));
                return true;
            case R.id.action_text_green:
                textView.setTextColor(getResources().getColor(R.color.txt_green));
                return true;
            case R.id.action_settings:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (!originalText.equals(currentText)) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showSaveDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Save file");
        alertDialog.setIcon(R.mipmap.ic_dialog_save);
        alertDialog.setMessage(getApplicationContext().getString(R.string.msg_prompt_save_text_file));
        // The negative button discards the edits: it restores the loaded text, writes that back to
        // the file and closes the screen.
        alertDialog.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(originalText);
                saveFile();
                finish();
            }
        });
        alertDialog.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // If the write fails, the dialog closes but the activity stays open with the edits
                // intact.
                if (saveFile()) {
                    finish();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Overwrites the file at filePath with the editor's text and returns true on success. A
     * missing file is not created; like a write error, it shows the failure toast and returns
     * false.
     */
    private boolean saveFile() {
        String fileData = textView.getText().toString();
        File file = new File(filePath);
        if (file.exists()) {
            FileWriter out = null;
            try {
                out = new FileWriter(file);
                out.write(fileData);
                out.close();
                Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        Toast.makeText(getApplicationContext(), "Could not save the file", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Copies the file into memory one byte at a time and decodes it with the platform default
     * charset. Read errors are logged and rethrown, and onCreate responds by closing the screen.
     */
    private String readFile(String fileUrl) throws IOException {
        FileInputStream fis = new FileInputStream(fileUrl);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int c;
            while ((c = fis.read()) != -1) {
                baos.write(c);
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            fis.close();
        }
        return baos.toString();
    }

}
