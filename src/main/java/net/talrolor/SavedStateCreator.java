package net.talrolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;

/**
 * Creator for CoordinatorLayout.SavedState. The loader-free path passes a null class loader.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

  public CoordinatorLayout.SavedState newSavedState(final Parcel parcel) {
    // A null loader goes to the SavedState constructor.
    return new CoordinatorLayout.SavedState(parcel, null);
  }

  public CoordinatorLayout.SavedState newSavedStateWithLoader(final Parcel parcel, final ClassLoader loader) {
    return new CoordinatorLayout.SavedState(parcel, loader);
  }

  public CoordinatorLayout.SavedState[] newSavedStateArray(final int size) {
    return new CoordinatorLayout.SavedState[size];
  }

  @Override
  public Object createFromParcel(final Parcel parcel) {
    return this.newSavedState(parcel);
  }

  @Override
  public Object createFromParcel(final Parcel parcel, final ClassLoader classloader) {
    return this.newSavedStateWithLoader(parcel, classloader);
  }

  @Override
  public Object[] newArray(final int size) {
    // Returns a typed SavedState array of the requested size.
    return this.newSavedStateArray(size);
  }
}
