package com.lorlatia.xswriter;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import com.lorlatia.xswriter.ui.FileListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends AppTestCase {
    @Test
    public void starts() throws Exception {
        FileListActivity a = Robolectric.buildActivity(FileListActivity.class).setup().get();
        assertEquals("桔子写作", a.getTitle().toString());
        chooseOption(a, "新建章节");
        confirmDialog();
        ListView list = (ListView) a.findViewById(R.id.file_list);
        System.out.println("COUNT " + list.getCount() + " " + list.getItemAtPosition(2));
        longPressAndChoose(list, 0, "复制");
        System.out.println("CLIP " + ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText() + " / " + lastToast());
    }
}
