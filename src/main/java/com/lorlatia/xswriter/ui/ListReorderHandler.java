/*
 * Applies a drag-and-drop move in the article list to three places: the adapter rows, the parallel
 * items list of Nodes and the stored sort order. drop moves the entry in both lists, then renumber
 * gives the moved node a sort key between its new neighbours. If there is no room, renumber
 * rewrites every node with a step of 100000. The adapter and items must hold the same entries in
 * the same order, because both are indexed by the same positions.
 */
package com.lorlatia.xswriter.ui;

import com.lorlatia.xswriter.model.Node;
import com.lorlatia.xswriter.dao.TreeDao;
import com.lorlatia.xswriter.ui.adapter.ArticleAdapter;
import com.mobeta.android.dslv.DragSortListView;

import java.util.Iterator;
import java.util.List;

public class ListReorderHandler implements DragSortListView.DropListener {
    ArticleAdapter adapter;
    List items;
    TreeDao storage;
    BaseActivity changeListener;

    public ListReorderHandler(ArticleAdapter adapter, List items, TreeDao storage) {
        this.adapter = adapter;
        this.items = items;
        this.storage = storage;
    }

    // Places the moved item halfway between its neighbours; if there is no room left, renumbers the whole list.
    protected void renumber(int position) {
        long start = 0;
        if (position - 1 >= 0) {
            start = ((Node) items.get(position - 1)).getSortOrder();
        }
        // With no next neighbour the upper bound is start plus 200000, so an item dropped last
        // lands 100000 above its predecessor; for example, after 300000 it gets 400000. At
        // position 0, start stays 0.
        long stop = start + 200000;
        if (position + 1 < items.size()) {
            stop = ((Node) items.get(position + 1)).getSortOrder();
        }
        long middle = (start + stop) / 2;
        // When the neighbours leave no gap, for example keys 5 and 6, the midpoint 5 equals start,
        // so the whole list is renumbered 0, 100000, 200000 and so on.
        if (middle > start && middle < stop) {
            ((Node) items.get(position)).setSortOrder(Long.valueOf(middle));
            storage.updateSortOrder(((Node) items.get(position)).getId().longValue(), middle);
            return;
        }
        long current = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Node node = (Node) iterator.next();
            node.setSortOrder(Long.valueOf(current));
            storage.updateSortOrder(node.getId().longValue(), current);
            current += 100000;
        }
    }

    public void setChangeListener(BaseActivity activity) {
        this.changeListener = activity;
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            String obj = (String) this.adapter.getItem(from);
            this.adapter.remove(from);
            this.adapter.insert(obj, to);
            Node item = (Node) this.items.remove(from);
            this.items.add(to, item);
            renumber(to);
            if (this.changeListener != null) {
                // The book-list-changed flag is set only when setChangeListener has supplied an
                // activity.
                this.changeListener.getWriterApp().setBookListChanged(true);
            }
        }
    }
}
