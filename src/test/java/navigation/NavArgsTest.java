/*
 * Pairs each directions class with the args class of its destination. The directions write a
 * Bundle, fromBundle reads it, and the assertions compare the fields. It also checks that
 * NavArgsLazy can build args reflectively and that a missing required argument throws.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.navigation.NavArgsLazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.systems.ActionToScanQrCodeFragment;
import app.ui.scanqr.ActionScanQrCodeFragmentToEnterEmailFragment;
import checkemailargs.CheckEmailArgs;
import deletesuccessargs.DeleteSuccessArgs;
import kotlin.jvm.JvmClassMappingKt;
import lockers.MyLockersFragmentArgs;
import mibebex.EnterEmailArgs;
import mibebex.EnterEmailToMyLockersDirections;
import nav.systems.ActionEditSystemFragmentToDeleteSuccessFragment;
import navigation2.ActionRegisterToMyLockers;
import navigation2.RegisterFragmentArgs;
import scanqr.ScanQrCodeFragmentArgs;
import si.solretro.mymetrakey.ui.register.checkemail.CheckType;

/** The args classes read the keys that the directions write, under their own field names. */
@RunWith(RobolectricTestRunner.class)
public class NavArgsTest {

    @Test
    public void argsReadTheSendersKeys() {
        Bundle toScan = new ActionToScanQrCodeFragment(CheckType.ADD_SYSTEM).getArguments();
        assertEquals(CheckType.ADD_SYSTEM, ScanQrCodeFragmentArgs.fromBundle(toScan).checkType);
        Bundle toEnterEmail = new ActionScanQrCodeFragmentToEnterEmailFragment(CheckType.REGISTER).getArguments();
        assertEquals(CheckType.REGISTER, EnterEmailArgs.fromBundle(toEnterEmail).type);
        // The activation URL is optional. A value round-trips, while both a null from the
        // direction and a bundle without the key come back as null.
        assertEquals("https://a/", MyLockersFragmentArgs.fromBundle(new EnterEmailToMyLockersDirections("https://a/").getArguments()).activationUrl);
        assertNull(MyLockersFragmentArgs.fromBundle(new ActionRegisterToMyLockers(null).getArguments()).activationUrl);
        assertNull(MyLockersFragmentArgs.fromBundle(new Bundle()).activationUrl);
        // Two arguments share one bundle: the boolean exit and the url string are both read back.
        DeleteSuccessArgs deleted = DeleteSuccessArgs.fromBundle(new ActionEditSystemFragmentToDeleteSuccessFragment(true, "https://a/").getArguments());
        assertTrue(deleted.exit);
        assertEquals("https://a/", deleted.url);
    }

    @Test
    public void navArgsLazyFindsFromBundle() {
        Bundle toRegister = new ActionChooseRegisterMethodFragmentToRegisterFragment(CheckType.REGISTER).getArguments();
        // NavArgsLazy finds the static fromBundle(Bundle) by reflection and calls it with the
        // supplied bundle, so the args class must keep that exact signature.
        RegisterFragmentArgs args = new NavArgsLazy<>(JvmClassMappingKt.getKotlinClass(RegisterFragmentArgs.class), () -> toRegister).getValue();
        assertEquals(CheckType.REGISTER, args.checkType);
    }

    @Test(expected = IllegalArgumentException.class)
    public void requiredTypeMissingThrows() {
        // An empty bundle lacks the required key, so fromBundle must throw
        // IllegalArgumentException.
        CheckEmailArgs.fromBundle(new Bundle());
    }
}
