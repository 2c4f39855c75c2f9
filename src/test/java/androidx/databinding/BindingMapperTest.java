package androidx.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import com.garrilix.common.databinding.FragmentLogOutBinding;
import com.garrilix.common.databinding.FragmentLogOutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The root mapper finds a module's binding for a layout inflated through DataBindingUtil. */
@RunWith(RobolectricTestRunner.class)
public class BindingMapperTest {
    @Test
    public void logOutLayoutInflatesToItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentLogOutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                com.garrilix.common.R.layout.fragment_log_out, null, false);
        assertTrue(binding instanceof FragmentLogOutBindingImpl);
        assertNotNull(binding.includeTitle.titleBar);
        assertNull(binding.tvClearUser.getTag());
        binding.executePendingBindings();
    }
}
