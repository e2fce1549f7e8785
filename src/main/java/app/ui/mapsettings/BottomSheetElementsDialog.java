/*
 * Shows a bottom sheet with a title and one button row per BottomSheetElement. onCreateView
 * inflates the container layout, checks that its three required children exist and stores them in
 * binding. onViewCreated relies on that binding: it sets the title, inflates one row per element,
 * inserts the rows in array order and attaches a click listener to the binding's label. A missing
 * view in either layout raises NullPointerException naming the resource.
 */
package app.ui.mapsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.handlers.ViewClickListener;
import app.maps.Intrinsics;
import app.photos.ActionClickListener;
import app.ui.binding.ContainerBinding2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.evrerio.evrerio.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetElementsDialog extends BottomSheetDialogFragment {

    public ContainerBinding2 binding;
    public final String title;
    public final BottomSheetElement[] elements;

    public BottomSheetElementsDialog() {
        // Provides the no-argument constructor that Android uses when it recreates a fragment. A
        // recreated instance has an empty title and no rows.
        this("", new BottomSheetElement[0]);
    }

    public BottomSheetElementsDialog(String title, BottomSheetElement[] elements) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.elements = elements;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        // Inflated without a parent, so the container argument is not used.
        View sheetView = this.getLayoutInflater().inflate(R.layout.container_2,null,false);
        // i always holds the id currently being looked up, so the exception below names the first
        // child that was missing.
        int i = 2131296955;
        LinearLayout elementsLayout = (LinearLayout) ViewBindings.findChildViewById(sheetView, i);
        if(elementsLayout!=null){
            i = 2131297301;
            TextView firstText = (TextView) ViewBindings.findChildViewById(sheetView, i);
            if(firstText!=null) {
                i = 2131297310;
                TextView secondText = (TextView) ViewBindings.findChildViewById(sheetView, i);
                if(secondText!=null) {
                    // The inflated root is itself a LinearLayout and becomes this fragment's view.
                    LinearLayout root = (LinearLayout) sheetView;
                    this.binding = new ContainerBinding2(root, elementsLayout, firstText, secondText);
                    Intrinsics.checkNotNullExpressionValue(root,"binding.root");
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        final String resourceName = sheetView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final View view_ = view;
        Intrinsics.checkNotNullParameter(view_,"view");
        // binding is set in onCreateView. If that did not complete, this throws before any view is
        // touched.
        ContainerBinding2 elementsBinding = binding;
        if(elementsBinding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((TextView) elementsBinding.viewB).setText(title);
        BottomSheetElement[] list = elements;
        int idx = 0;

        // idx counts the rows inserted so far, so each row goes in at position idx. For elements
        // A, B, C the rows land at indices 0, 1, 2, in array order and ahead of any children the
        // layout already holds.
        for (BottomSheetElement element : list) {
            int nextIdx = idx + 1;
            View itemView = this.getLayoutInflater().inflate(R.layout.item_button,null,false);
            // missingId follows the lookup in progress, so the exception reports whichever id was
            // absent.
            int missingId = R.id.ll_item;
            if (ViewBindings.findChildViewById(itemView, R.id.ll_item) != null) {
                missingId = R.id.tv_button;
                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tv_button);
                if (textView != null) {
                    LinearLayout root = (LinearLayout) itemView;

                    textView.setText(element.title);
                    // element.color is a resource id resolved here. An id that is not a color
                    // throws Resources.NotFoundException.
                    textView.setTextColor(this.getResources().getColor(element.color));

                    // Each row's listener receives its own element together with this dialog.
                    textView.setOnClickListener(new ActionClickListener(13, element, this));

                    // Every row is inflated from the same layout, so each root gets a freshly
                    // generated id to keep the inserted rows from sharing one.
                    root.setId(View.generateViewId());
                    elementsBinding = this.binding;
                    if(elementsBinding == null){
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((LinearLayout) elementsBinding.viewA).addView(root, idx);

                    elementsBinding = this.binding;
                    if(elementsBinding == null){
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    idx = nextIdx;
                    continue;
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // With an empty elements array the loop adds no rows, and only this label listener is
        // attached.
        elementsBinding.label.setOnClickListener(new ViewClickListener(this, 11));
    }

    public static final int DEFAULT_INDEX = 0;
}
