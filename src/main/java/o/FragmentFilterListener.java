/*
 * Once the Filter finishes, hands the held fragment to
 * NewMessageNavFragment$performSearchOnServer$1.read.
 */
package o;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import com.prirero.android.fragments.conversation.NewMessageNavFragment$performSearchOnServer$1;

public final class FragmentFilterListener implements Filter.FilterListener {

        private NewMessageNavFragment fragment;

        public FragmentFilterListener(NewMessageNavFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFilterComplete(int resultCount) {
            // resultCount is ignored, so a filter that ends with zero matches makes the same call.
            NewMessageNavFragment$performSearchOnServer$1.read(this.fragment);
        }
}
