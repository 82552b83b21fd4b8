/*
 * Lists the top-level books from documentRepo and lets the user add, rename, reorder by drag and
 * delete them. Two index-aligned lists back the screen: documents holds the Document objects and
 * titles holds their titles for the adapter, so each list position maps straight to a document.
 * Dialog listeners and the drop handler receive this activity and the shared lists.
 * refreshBookList reloads both lists from the repository after a change.
 */
package com.lorlatia.xswriter.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.model.Document;
import com.lorlatia.xswriter.ui.adapter.ArticleAdapter;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class BookManagementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_management);
        listView = (ListView) findViewById(R.id.list);

        documents.clear();
        documents.addAll(documentRepo.findRoots());
        titles = new ArrayList();
        // Filling both lists in one pass keeps them in the same order, so one position indexes
        // both.
        for (Document d : documents) {
            titles.add(d.getTitle());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new ArticleAdapter(this, R.layout.activity_book_management_item, titles);
        listView.setAdapter(adapter);
        // The drop handler gets the adapter, the documents list and the repository, and reports
        // changes back to this activity.
        ListReorderHandler lrh = new ListReorderHandler(adapter, documents, documentRepo);
        lrh.setChangeListener(this);
        ((DragSortListView) listView).setDropListener(lrh);
        listView.setOnItemClickListener(new OpenVolumeClickListener(this));
        // Long-pressing a row opens the rename, reorder and delete menu built in
        // onCreateContextMenu.
        registerForContextMenu(listView);
    }

    /**
     * titles holds the title of documents.get(i) at index i and is the list given to the adapter.
     */
    ArticleAdapter adapter;
    List titles;

    /**
     * A negative position means a new book: the default title numbers it after the existing ones,
     * so with 3 books it is 第4本书; otherwise the current title is filled in. The cursor goes to the
     * end of the text. RenameBookListener receives the field, the starting title and the position,
     * and uses them to tell creating from renaming.
     */
    private void showRenameDialog(int position) {
        EditText et = new EditText(this);
        et.setSingleLine();
        String title;
        if (position < 0) {
            title = "第" + (documents.size() + 1) + "本书";
        } else {
            title = documents.get(position).getTitle();
        }
        et.setText(title);
        et.setSelection(title.length());
        DialogInterface.OnClickListener listener = new RenameBookListener(this, et, title, position);
        new AlertDialog.Builder(this).setTitle(position < 0 ? "新建书籍" : "重命名").setView(et)
                .setPositiveButton("确定", listener).setNegativeButton("取消", null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.add).setIcon(getAddIconRes())
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // The add item is found by comparing its title with the add string, because it was added
        // without an id.
        String label = item.getTitle().toString();
        if (getString(R.string.add).equals(label)) {
            getWriterApp().setChapterListChanged(true);
            showRenameDialog(-1);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        menu.setHeaderTitle(documents.get(info.position).getTitle());
        // All three items share the view's id; their order value (0 rename, 1 reorder, 2 delete)
        // is what onContextItemSelected branches on.
        menu.add(0, v.getId(), 0, "重命名");
        menu.add(0, v.getId(), 1, "移动顺序");
        menu.add(0, v.getId(), 2, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only orders 0 to 2 are handled here; a negative order returns false before the menu info
        // is read.
        if (item.getOrder() < 0)
            return false;
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        int position = menuInfo.position;
        final Document d = documents.get(position);
        // The chapter-list flag is set for every order read past this point, including the reorder
        // item, which only shows a toast.
        getWriterApp().setChapterListChanged(true);
        if (item.getOrder() == 0) {
            showRenameDialog(menuInfo.position);
        } else if (item.getOrder() == 1) {
            showToast(getString(R.string.sort));
        } else if (item.getOrder() == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("删除");

            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage("确定删除吗?");
            builder.setNegativeButton("取消", new CancelBookListener(this));
            // Deletion happens only when the user confirms; DeleteBookListener gets the document
            // taken from the pressed row.
            builder.setPositiveButton("确定", new DeleteBookListener(this, d));

            AlertDialog ad = builder.create();
            ad.show();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Reloads the root documents and their titles after an edit and marks the book list as
     * changed. titles is refilled in place, keeping the same list object that was given to the
     * adapter, before notifyDataSetChanged redraws the list.
     */
    protected void refreshBookList() {
        getWriterApp().setBookListChanged(true);
        documents.clear();
        documents.addAll(documentRepo.findRoots());
        titles.clear();
        for (Document d : documents) {
            titles.add(d.getTitle());
        }
        adapter.notifyDataSetChanged();
    }

    ListView listView;
    final List<Document> documents = new ArrayList<Document>();
}
