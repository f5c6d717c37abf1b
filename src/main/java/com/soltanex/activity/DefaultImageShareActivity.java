/*
 * Renders the text in a TextView. On a button press it draws that view into a bitmap, writes it as
 * a PNG into the cache, and sends it through a FileProvider URI in a share chooser.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.soltanex.frenchbible.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the "text" extra (verses as HTML, or plain text with line breaks) over the default background
 * and shares that view as a PNG picture.
 */
public class DefaultImageShareActivity extends AppCompatActivity {

    TextView picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_image_share);
        picture = findViewById(R.id.share_picture);

        String text = getIntent().getStringExtra("text");
        // Notes put "00" before a text that does not start with a verse number.
        if (text.startsWith("00")) {
            text = text.substring(2);
        }
        // fromHtml ignores plain line breaks, so they become <br> to keep the lines.
        picture.setText(Html.fromHtml(text.replace("\n", "<br>")));

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePicture();
            }
        });
    }

    private void sharePicture() {
        try {
            // Uses the view's laid-out size; a zero width or height makes createBitmap throw,
            // which the catch only logs.
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            File dir = new File(getCacheDir(), "shared");
            dir.mkdirs();
            // The fixed file name means each share overwrites the previous picture.
            File file = new File(dir, "verse.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

            // The authority must match a FileProvider declared as this package name plus
            // ".fileprovider" that exposes the cache's shared folder.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Partager"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
