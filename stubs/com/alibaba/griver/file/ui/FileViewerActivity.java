// Stand-in for the Griver container SDK: the container's document viewer: the file of the "filePath" extra under a title bar (id title_bar);
// a PDF is drawn page by page with android.graphics.pdf.PdfRenderer, other files are shown as text.
package com.alibaba.griver.file.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.griver.ui.ant.AUTitleBar;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileViewerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        AUTitleBar titleBar = new AUTitleBar(this);
        titleBar.setId(getResources().getIdentifier("title_bar", "id", getPackageName()));
        titleBar.getBackButton().setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("filePath");
        String name = getIntent().getStringExtra("apFileName");
        titleBar.setTitleText(name != null ? name : path == null ? "" : new File(path).getName());
        root.addView(titleBar);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pages);
        root.addView(scroll);
        setContentView(root);
        try {
            show(pages, path, getIntent().getStringExtra("fileType"));
        } catch (IOException | RuntimeException e) {
            TextView error = new TextView(this);
            error.setText("Cannot open the file: " + e.getMessage());
            pages.addView(error);
        }
    }

    private void show(LinearLayout pages, String path, String fileType) throws IOException {
        File file = new File(path);
        if ("pdf".equalsIgnoreCase(fileType) || file.getName().toLowerCase().endsWith(".pdf")) {
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView view = new ImageView(this);
                        view.setImageBitmap(bitmap);
                        pages.addView(view);
                    }
                }
            }
        } else {
            TextView text = new TextView(this);
            text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            pages.addView(text);
        }
    }
}
