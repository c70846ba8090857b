/*
 * Maps layout resource ids to binding classes. The static layoutIds table turns each supported
 * layout id into a small case number. getDataBinder switches on that number, checks the root
 * view's tag against the single accepted string, and constructs the matching binding. Layouts that
 * are not in the table yield null. collectDependencies lists the data binding library's base
 * adapters mapper as the one dependency.
 */
package si.solretro.mymetrakey;

import app.binding.ConstraintTextBinding;
import app.binding.ProgressBinding;
import app.binding.SystemsBindingImpl;
import app.binding.CleaningLockerItemBindingImpl;
import binding.LockerItemBindingImpl;
import app.binding.ChooseRegisterMethodBindingImpl;
import app.binding.ContainerBindingImpl;
import app.binding.FragmentCleaningBinding;
import app.binding.ItemTextBinding;
import app.binding.FragmentDeleteSuccessBinding;
import app.binding.SystemItemBindingImpl;
import app.binding.DeleteSystemBindingImpl;
import app.binding.ToolbarBindingImpl;
import app.binding.EditSystemBindingImpl;
import app.binding.ToastMessageBindingImpl;
import app.binding.EnterEmailBindingImpl;
import binding.MyLockersBindingImpl;
import app.binding.RegisterFragmentBinding;
import app.binding.ScanQrForLockerBindingImpl;
import app.binding.SettingsBindingImpl;
import app.binding.CheckConfirmationBindingImpl;
import app.binding.CheckEmailFragmentBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Capacity 22 matches the entries below. The values 1 to 22 are the switch keys in getDataBinder, not
     * resource ids.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(22);

    static {
        // Keep these numbers unique and in step with the cases in getDataBinder. A duplicate key would send
        // two layouts to one case, and a number with no case falls through to null.
        layoutIds.put(R.layout.activity_main, 1);
        // Case numbers follow the order of registration here, running from 1 through 22 with no
        // gaps.
        layoutIds.put(R.layout.fragment_check_confirmation, 2);
        layoutIds.put(R.layout.fragment_check_email, 3);
        layoutIds.put(R.layout.fragment_choose_register_method, 4);
        layoutIds.put(R.layout.fragment_cleaning, 5);
        layoutIds.put(R.layout.fragment_delete_success, 6);
        layoutIds.put(R.layout.fragment_delete_system, 7);
        layoutIds.put(R.layout.fragment_edit_system, 8);
        layoutIds.put(R.layout.fragment_enter_email, 9);
        layoutIds.put(R.layout.fragment_my_lockers, 10);
        layoutIds.put(R.layout.fragment_register, 11);
        layoutIds.put(R.layout.fragment_scan_qr_code, 12);
        layoutIds.put(R.layout.fragment_settings, 13);
        layoutIds.put(R.layout.fragment_splash, 14);
        layoutIds.put(R.layout.fragment_systems, 15);
        layoutIds.put(R.layout.item_cleaning_locker, 16);
        layoutIds.put(R.layout.item_locker, 17);
        layoutIds.put(R.layout.item_separator, 18);
        layoutIds.put(R.layout.item_spinner_default, 19);
        layoutIds.put(R.layout.item_system, 20);
        layoutIds.put(R.layout.toolbar, 21);
        // 22 is the highest case number; adding a layout needs a new put with the next key and a
        // matching case in getDataBinder.
        layoutIds.put(R.layout.view_custom_toast, 22);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unregistered id, so 0 means this mapper does not
        // handle the layout and getDataBinder returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for registered layouts; a registered layout whose root view
            // carries no tag throws instead of returning null.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and otherwise throws
            // IllegalArgumentException naming the tag it received; no case falls through to the
            // next, because each one either returns or throws.
            switch(localizedLayoutId) {
                case  1:  {
                    if ("layout/activity_main_0".equals(tag)) {
                        // activity_main is bound by ProgressBinding; here and in several cases
                        // below the class name does not echo the layout name, so find a layout's
                        // binding by its case rather than by name.
                        return new ProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  2:  {
                    if ("layout/fragment_check_confirmation_0".equals(tag)) {
                        return new CheckConfirmationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_check_confirmation is invalid. Received: " + tag);
                }
                case  3:  {
                    if ("layout/fragment_check_email_0".equals(tag)) {
                        return new CheckEmailFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_check_email is invalid. Received: " + tag);
                }
                case  4:  {
                    if ("layout/fragment_choose_register_method_0".equals(tag)) {
                        return new ChooseRegisterMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_choose_register_method is invalid. Received: " + tag);
                }
                case  5:  {
                    if ("layout/fragment_cleaning_0".equals(tag)) {
                        // fragment_cleaning and fragment_delete_success use classes without the
                        // Impl suffix, unlike most of the cases.
                        return new FragmentCleaningBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cleaning is invalid. Received: " + tag);
                }
                case  6:  {
                    if ("layout/fragment_delete_success_0".equals(tag)) {
                        return new FragmentDeleteSuccessBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_delete_success is invalid. Received: " + tag);
                }
                case  7:  {
                    if ("layout/fragment_delete_system_0".equals(tag)) {
                        return new DeleteSystemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_delete_system is invalid. Received: " + tag);
                }
                case  8:  {
                    if ("layout/fragment_edit_system_0".equals(tag)) {
                        return new EditSystemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_system is invalid. Received: " + tag);
                }
                case  9:  {
                    if ("layout/fragment_enter_email_0".equals(tag)) {
                        return new EnterEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_email is invalid. Received: " + tag);
                }
                case  10:  {
                    if ("layout/fragment_my_lockers_0".equals(tag)) {
                        // MyLockersBindingImpl, like LockerItemBindingImpl in case 17, is imported
                        // from the binding package rather than from app.binding.
                        return new MyLockersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_lockers is invalid. Received: " + tag);
                }
                case  11:  {
                    if ("layout/fragment_register_0".equals(tag)) {
                        // fragment_register is bound by RegisterFragmentBinding.
                        return new RegisterFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
                }
                case  12:  {
                    if ("layout/fragment_scan_qr_code_0".equals(tag)) {
                        // fragment_scan_qr_code is bound by ScanQrForLockerBindingImpl.
                        return new ScanQrForLockerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_qr_code is invalid. Received: " + tag);
                }
                case  13:  {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  14:  {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        // fragment_splash is bound by ConstraintTextBinding.
                        return new ConstraintTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case  15:  {
                    if ("layout/fragment_systems_0".equals(tag)) {
                        return new SystemsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_systems is invalid. Received: " + tag);
                }
                case  16:  {
                    if ("layout/item_cleaning_locker_0".equals(tag)) {
                        return new CleaningLockerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cleaning_locker is invalid. Received: " + tag);
                }
                case  17:  {
                    if ("layout/item_locker_0".equals(tag)) {
                        return new LockerItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_locker is invalid. Received: " + tag);
                }
                case  18:  {
                    if ("layout/item_separator_0".equals(tag)) {
                        // item_separator is bound by ContainerBindingImpl.
                        return new ContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_separator is invalid. Received: " + tag);
                }
                case  19:  {
                    if ("layout/item_spinner_default_0".equals(tag)) {
                        // item_spinner_default is bound by ItemTextBinding.
                        return new ItemTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_spinner_default is invalid. Received: " + tag);
                }
                case  20:  {
                    if ("layout/item_system_0".equals(tag)) {
                        return new SystemItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_system is invalid. Received: " + tag);
                }
                case  21:  {
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
                case  22:  {
                    if ("layout/view_custom_toast_0".equals(tag)) {
                        return new ToastMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_toast is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unregistered ids; every id in layoutIds maps to a case that returns or
        // throws inside the switch.
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new one-element list is built on each call, holding a fresh instance of the data
        // binding library's base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before the layout table is consulted, so no element is
        // indexed.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; as in the single-view overload, a registered
            // layout whose first view has no tag throws.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
