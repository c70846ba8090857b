// Stand-in for CameraX's ProcessCameraProvider: CameraX is not served, and a camera is a device.
// Use cases bound to a lifecycle are attached while it is started, detached when it stops and
// unbound when it is destroyed; the frames come from the stand-in ImageAnalysis.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private final List<Binding> bindings = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // A new provider comes back on every call here, whereas CameraX hands out one provider per
        // process.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(new ProcessCameraProvider()));
    }

    /**
     * The selector is ignored in this stub, while CameraX uses it to pick which camera the use
     * cases run on.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        Binding binding = new Binding(lifecycleOwner, Arrays.asList(useCases));
        bindings.add(binding);
        lifecycleOwner.getLifecycle().addObserver(binding);
        return binding;
    }

    public void unbindAll() {
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.unbind();
        }
    }

    private final class Binding implements Camera, DefaultLifecycleObserver {
        private final LifecycleOwner owner;
        private final List<UseCase> useCases;
        private boolean started;

        Binding(LifecycleOwner owner, List<UseCase> useCases) {
            this.owner = owner;
            this.useCases = useCases;
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            started = true;
            for (UseCase useCase : useCases) {
                useCase.onStateAttached();
            }
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            if (started) {
                started = false;
                for (UseCase useCase : useCases) {
                    useCase.onStateDetached();
                }
            }
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            unbind();
        }

        void unbind() {
            onStop(owner);
            owner.getLifecycle().removeObserver(this);
            bindings.remove(this);
        }
    }
}
