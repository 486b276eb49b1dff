/*
 * Maps data-binding layouts to their binding classes in both directions. getDataBinder turns an
 * R.layout id plus an inflated root view into the matching binding object, and getLayoutId turns a
 * root's tag string back into the R.layout id. The static block fills INTERNAL_LAYOUT_ID_LOOKUP
 * with small local numbers 1 to 5 so the switch can branch on them. InnerLayoutIdLookup holds the
 * reverse tag-to-id map. Both tables list the same five layouts and must be changed together when
 * a layout is added or removed.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.databinding.A4CartoonTypeBindingImpl;
import com.peldevia.cartoon.databinding.ActivityBookListDetailBindingImpl;
import com.peldevia.cartoon.databinding.ActivityExchangeTicketBindingImpl;
import com.peldevia.cartoon.databinding.ActivityShareBindingImpl;
import com.peldevia.cartoon.databinding.ActivityTodayUpdateBindingImpl;

import java.util.HashMap;

/**
 * The app's layout-to-binding table, loaded by name by DataBindingUtil. Each binding layout's root
 * carries the tag "layout/NAME_0"; a root with any other tag is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is
     * kept to mean "not one of these layouts".
     */
    private static final int LAYOUT_A4CARTOONTYPE = 1;

    private static final int LAYOUT_ACTIVITYBOOKLISTDETAIL = 2;

    private static final int LAYOUT_ACTIVITYEXCHANGETICKET = 3;

    private static final int LAYOUT_ACTIVITYSHARE = 4;

    private static final int LAYOUT_ACTIVITYTODAYUPDATE = 5;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        // Maps each R.layout id to the local number that the switch in getDataBinder uses.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a4_cartoon_type, LAYOUT_A4CARTOONTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_list_detail, LAYOUT_ACTIVITYBOOKLISTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_ticket, LAYOUT_ACTIVITYEXCHANGETICKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_update, LAYOUT_ACTIVITYTODAYUPDATE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id that is not in the table this is 0, so the check below fails and the
        // method returns null instead of throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is only checked once the layout is known to be one of ours; an untagged root
            // for a known layout is an error, not a miss.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the constant string, so a non-string tag simply fails to
            // match. A known layout whose root tag differs, for example "layout/activity_share_1"
            // for activity_share, throws IllegalArgumentException naming the expected layout.
            switch (localizedLayoutId) {
                case LAYOUT_A4CARTOONTYPE: {
                    if ("layout/a4_cartoon_type_0".equals(tag)) {
                        return new A4CartoonTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for a4_cartoon_type is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYBOOKLISTDETAIL: {
                    if ("layout/activity_book_list_detail_0".equals(tag)) {
                        return new ActivityBookListDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_book_list_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEXCHANGETICKET: {
                    if ("layout/activity_exchange_ticket_0".equals(tag)) {
                        return new ActivityExchangeTicketBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_exchange_ticket is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSHARE: {
                    if ("layout/activity_share_0".equals(tag)) {
                        return new ActivityShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYTODAYUPDATE: {
                    if ("layout/activity_today_update_0".equals(tag)) {
                        return new ActivityTodayUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_today_update is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is unknown, because every matched case either returns or
        // throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value an unknown tag gets, so callers read 0 as "no
        // binding layout".
        if (tag == null) {
            return 0;
        }
        // Example: "layout/activity_share_0" yields R.layout.activity_share. Unboxing happens only
        // after the null check, so a miss gives 0 instead of a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * A nested holder, so under the usual class-initialisation rules the map is built the first
     * time getLayoutId touches it, not when the mapper class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/a4_cartoon_type_0", R.layout.a4_cartoon_type);
            sKeys.put("layout/activity_book_list_detail_0", R.layout.activity_book_list_detail);
            sKeys.put("layout/activity_exchange_ticket_0", R.layout.activity_exchange_ticket);
            sKeys.put("layout/activity_share_0", R.layout.activity_share);
            sKeys.put("layout/activity_today_update_0", R.layout.activity_today_update);
        }
    }
}
