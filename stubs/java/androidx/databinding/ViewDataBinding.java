package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding library's ViewDataBinding, the base of the app's generated
 * bindings: keeps the root view and maps a bound layout's views into the slots that the binding's
 * constructor casts. The app's layouts have no binding expressions, includes or variables.
 */
public abstract class ViewDataBinding {

    /** Included layouts of a binding; none of the app's layouts includes another. */
    protected static class IncludedLayouts {
    }

    private final View mRoot;

    /**
     * bindingComponent and localFieldCount are ignored, unlike the library, which keeps the
     * component and sizes its array of field observers by the count.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings at once (the library waits for the next frame). */
    protected void requestRebind() {
        executeBindings();
    }

    /**
     * The library tags the root with its binding so that DataBindingUtil.getBinding finds it; no
     * code here asks a view for its binding, so nothing is kept.
     */
    protected void setRootTag(View view) {
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Slot 0 holds the root; every other view whose id viewsWithIds names goes to that id's slot.
     * Slots with no such view stay null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // includes and the views' tags are ignored, unlike the library, whose mapBindings also
        // places views tagged binding_N and the bindings of included layouts.
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int id = child.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = child;
                }
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }
}
