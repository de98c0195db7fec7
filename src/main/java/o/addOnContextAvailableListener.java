/*
 * Lets a Toolbar act as a menu-bearing bar. The decor wrapper in read takes the title,
 * display-option bits, visibility and custom views, while the Window.Callback supplies and handles
 * the menu. menuInvalidator rebuilds the menu by asking the callback to create and then prepare
 * panel 0, and toolbar item clicks go back to the callback's onMenuItemSelected. The first
 * MediaBrowserCompat$MediaItem call registers MenuPresenterCallback and MenuCallback on the decor,
 * so later open and close events reach the callback as panel 108.
 */
package o;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Objects;

final class addOnContextAvailableListener extends MediaSessionCompat$ResultReceiverWrapper {
   /**
    * Becomes true once both menu callbacks are registered on the decor, so the registration
    * happens only once.
    */
   private boolean menuCallbackSet;
   /**
    * Last visibility passed to read(boolean); an equal value is ignored.
    */
   private boolean menuVisible;

   // Set once the toolbar menu has been prepared for the first time.
   boolean write;

   private ArrayList<MediaSessionCompat$ResultReceiverWrapper.IconCompatParcelizer> menuVisibilityListeners = new ArrayList<>();

   /**
    * Posted, and cancelled, on the decor's view to rebuild the menu contents from the window
    * callback.
    */
   private final Runnable menuInvalidator;

   private final androidx.appcompat.widget.Toolbar.AudioAttributesCompatParcelizer menuClickListener;

   /**
    * Decor built around the toolbar; almost every public method delegates to it.
    */
   final onMenuItemSelected read;

   /**
    * Window callback that creates, prepares and handles the menu and hears its open and close
    * events.
    */
   final Window.Callback AudioAttributesCompatParcelizer;

   final getDefaultViewModelProviderFactory.RemoteActionCompatParcelizer RemoteActionCompatParcelizer;

   /**
    * Throws NullPointerException if toolbar or callback is null, and the decor is already created
    * before the callback check runs.
    */
   addOnContextAvailableListener(androidx.appcompat.widget.Toolbar toolbar, CharSequence title, Window.Callback callback) {
      super();
      this.menuInvalidator = new Runnable() {
         public final void run() {
            addOnContextAvailableListener actionBar = addOnContextAvailableListener.this;
            Menu menu = actionBar.MediaBrowserCompat$MediaItem();
            startIntentSenderForResult menuBuilder;
            if (menu instanceof startIntentSenderForResult) {
               menuBuilder = (startIntentSenderForResult)menu;
            } else {
               menuBuilder = null;
            }

            // Hold back item change notifications while the menu is rebuilt.
            if (menuBuilder != null && !menuBuilder.MediaSessionCompat$QueueItem) {
               menuBuilder.MediaSessionCompat$QueueItem = true;
               menuBuilder.MediaDescriptionCompat = false;
               menuBuilder.ParcelableVolumeInfo = false;
            }

            try {
               menu.clear();
               // Because of the short-circuit, onPreparePanel runs only if onCreatePanelMenu
               // returned true. If either returns false, the menu is cleared again so no
               // half-built menu stays visible.
               if (!actionBar.AudioAttributesCompatParcelizer.onCreatePanelMenu(0, menu) || !actionBar.AudioAttributesCompatParcelizer.onPreparePanel(0, null, menu)) {
                  menu.clear();
               }
            } finally {
               // In the finally block, suppression ends even if a callback throws. If the deferred
               // flag was set meanwhile, IconCompatParcelizer runs once with the recorded
               // ParcelableVolumeInfo value.
               if (menuBuilder != null) {
                  menuBuilder.MediaSessionCompat$QueueItem = false;
                  if (menuBuilder.MediaDescriptionCompat) {
                     menuBuilder.MediaDescriptionCompat = false;
                     menuBuilder.IconCompatParcelizer(menuBuilder.ParcelableVolumeInfo);
                  }
               }

            }

         }
      };
      // Sends every toolbar item click to the window callback as a selection on panel 0, returning
      // its handled result.
      androidx.appcompat.widget.Toolbar.AudioAttributesCompatParcelizer clickListener = new androidx.appcompat.widget.Toolbar.AudioAttributesCompatParcelizer() {
         public final boolean onMenuItemClick(MenuItem item) {
            return addOnContextAvailableListener.this.AudioAttributesCompatParcelizer.onMenuItemSelected(0, item);
         }
      };
      this.menuClickListener = clickListener;
      Objects.requireNonNull(toolbar);
      this.read = new supportShouldUpRecreateTask(toolbar, false);
      Objects.requireNonNull(callback);
      this.AudioAttributesCompatParcelizer = callback;
      // The decor gets the callback before the click listener and the initial title are installed.
      this.read.AudioAttributesCompatParcelizer(callback);
      toolbar.setOnMenuItemClickListener(clickListener);
      this.read.RemoteActionCompatParcelizer(title);
      this.RemoteActionCompatParcelizer = new PanelFeatureCallback();
   }

   public final void write(View view, MediaSessionCompat$ResultReceiverWrapper.AudioAttributesCompatParcelizer layoutParams) {
      if (view != null) {
         view.setLayoutParams(layoutParams);
      }

      this.read.IconCompatParcelizer(view);
   }

   public final Context RemoteActionCompatParcelizer() {
      return this.read.AudioAttributesCompatParcelizer();
   }

   public final void AudioAttributesCompatParcelizer(Configuration configuration) {
      super.AudioAttributesCompatParcelizer(configuration);
   }

   /**
    * Title goes to the decor's IconCompatParcelizer, unlike the setter below, which uses the same
    * decor call as the constructor.
    */
   public final void RemoteActionCompatParcelizer(CharSequence title) {
      this.read.IconCompatParcelizer(title);
   }

   public final void AudioAttributesCompatParcelizer(CharSequence title) {
      this.read.RemoteActionCompatParcelizer(title);
   }

   public final View write() {
      return this.read.RemoteActionCompatParcelizer();
   }

   /**
    * Returns the decor's display-option bits, which the three bit setters below read and write
    * back.
    */
   public final int IconCompatParcelizer() {
      return this.read.MediaBrowserCompat$CustomActionResultReceiver();
   }

   public final void MediaMetadataCompat() {
      this.read.RemoteActionCompatParcelizer(0);
   }

   public final void MediaBrowserCompat$CustomActionResultReceiver() {
      this.read.RemoteActionCompatParcelizer(8);
   }

   /**
    * Reports visible only when the decor returns 0, the value MediaMetadataCompat passes;
    * MediaBrowserCompat$CustomActionResultReceiver passes 8.
    */
   public final boolean MediaBrowserCompat$ItemReceiver() {
      boolean visible;
      if (this.read.AudioAttributesImplBaseParcelizer() == 0) {
         visible = true;
      } else {
         visible = false;
      }

      return visible;
   }

   public final boolean AudioAttributesImplBaseParcelizer() {
      return this.read.MediaBrowserCompat$SearchResultReceiver();
   }

   public final boolean read() {
      return this.read.MediaDescriptionCompat();
   }

   /**
    * Any rebuild already queued is removed before re-posting, so repeated calls leave at most one
    * pending invalidator. Always returns true.
    */
   public final boolean AudioAttributesImplApi21Parcelizer() {
      this.read.MediaBrowserCompat$ItemReceiver().removeCallbacks(this.menuInvalidator);
      CompositionLocalsKt$LocalClipboardManager$1.write(this.read.MediaBrowserCompat$ItemReceiver(), this.menuInvalidator);
      return true;
   }

   /**
    * Calls the decor's write and reports true only when AudioAttributesImplApi26Parcelizer on the
    * decor is true; otherwise reports false and does nothing.
    */
   public final boolean AudioAttributesCompatParcelizer() {
      if (this.read.AudioAttributesImplApi26Parcelizer()) {
         this.read.write();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Acts only on KeyEvent.ACTION_UP (action 1), but returns true for every event, so all of them
    * count as consumed.
    */
   public final boolean IconCompatParcelizer(KeyEvent event) {
      boolean released;
      if (event.getAction() == 1) {
         released = true;
      } else {
         released = false;
      }

      if (released) {
         this.read.MediaBrowserCompat$SearchResultReceiver();
      }

      return true;
   }

   /**
    * Runs a keyboard shortcut against the menu, returning false when there is no menu.
    */
   public final boolean AudioAttributesCompatParcelizer(int keyCode, KeyEvent event) {
      Menu menu = this.MediaBrowserCompat$MediaItem();
      if (menu != null) {
         boolean qwerty;
         int deviceId;
         if (event != null) {
            deviceId = event.getDeviceId();
         } else {
            // With no event, -1 loads the virtual keyboard's key map.
            deviceId = -1;
         }

         KeyCharacterMap keyMap = KeyCharacterMap.load(deviceId);
         // Numeric keyboards use non-qwerty shortcuts.
         qwerty = true;
         if (keyMap.getKeyboardType() == 1) {
            qwerty = false;
         }

         menu.setQwertyMode(qwerty);
         return menu.performShortcut(keyCode, event, 0);
      } else {
         return false;
      }
   }

   /**
    * Cancels a pending menu rebuild without scheduling a new one.
    */
   final void AudioAttributesImplApi26Parcelizer() {
      this.read.MediaBrowserCompat$ItemReceiver().removeCallbacks(this.menuInvalidator);
   }

   /**
    * Stores the new value only when it differs from the current one.
    */
   public final void read(boolean visible) {
      if (visible != this.menuVisible) {
         this.menuVisible = visible;
         int count = this.menuVisibilityListeners.size();

         for(int i = 0; i < count; ++i) {
            this.menuVisibilityListeners.get(i);
         }
      }

   }

   /**
    * Every caller, including menuInvalidator, reaches the menu through here, so callbacks are
    * registered before the menu is first used.
    */
   final Menu MediaBrowserCompat$MediaItem() {
      // Install the menu callbacks on first access.
      if (!this.menuCallbackSet) {
         this.read.AudioAttributesCompatParcelizer(new MenuPresenterCallback(), new MenuCallback());
         this.menuCallbackSet = true;
      }

      return this.read.AudioAttributesImplApi21Parcelizer();
   }

   /**
    * Turns the display-option bit with value 4 on or off, keeping all other bits.
    */
   public final void AudioAttributesCompatParcelizer(boolean enabled) {
      int flag;
      if (enabled) {
         flag = 4;
      } else {
         flag = 0;
      }

      // Replace only bit 4 of the display options.
      int options = this.read.MediaBrowserCompat$CustomActionResultReceiver();
      // Example: options 14 (8+4+2) with enabled false gives 0 | 14 & ~4 = 10; with enabled true
      // it gives 4 | 10 = 14.
      this.read.IconCompatParcelizer(flag & 4 | options & ~4);
   }

   /**
    * Same masking as above for the bit with value 16, written back through the decor.
    */
   public final void IconCompatParcelizer(boolean enabled) {
      int flag;
      if (enabled) {
         flag = 16;
      } else {
         flag = 0;
      }

      // Replace only bit 16 of the display options.
      int options = this.read.MediaBrowserCompat$CustomActionResultReceiver();
      this.read.IconCompatParcelizer(flag & 0x10 | options & ~0x10);
   }

   public final void AudioAttributesImplApi26Parcelizer(boolean enabled) {
   }

   public final void RemoteActionCompatParcelizer(boolean enabled) {
   }

   /**
    * Same masking for the bit with value 8.
    */
   public final void write(boolean enabled) {
      int flag;
      if (enabled) {
         flag = 8;
      } else {
         flag = 0;
      }

      // Replace only bit 8 of the display options.
      int options = this.read.MediaBrowserCompat$CustomActionResultReceiver();
      this.read.IconCompatParcelizer(flag & 8 | options & ~8);
   }

   /**
    * Reacts when the decor reports a menu mode change, mapping it to panel 108 events on the
    * window callback.
    */
   final class MenuCallback implements startIntentSenderForResult.RemoteActionCompatParcelizer {
      public final void read(startIntentSenderForResult menu) {
         // If the decor reports RatingCompat true, the callback hears that panel 108 closed.
         // Otherwise it hears that the panel opened, and only if preparing panel 0 succeeds.
         if (addOnContextAvailableListener.this.read.RatingCompat()) {
            addOnContextAvailableListener.this.AudioAttributesCompatParcelizer.onPanelClosed(108, menu);
         } else if (addOnContextAvailableListener.this.AudioAttributesCompatParcelizer.onPreparePanel(0, null, menu)) {
            addOnContextAvailableListener.this.AudioAttributesCompatParcelizer.onMenuOpened(108, menu);
         }

      }

      /**
       * Returns false so that item selection is not handled here; clicks go through the toolbar
       * listener.
       */
      public final boolean read(startIntentSenderForResult menu, MenuItem item) {
         return false;
      }
   }

   final class MenuPresenterCallback implements createIntent.write {
      private boolean closingMenu;

      /**
       * Tells the callback that panel 108 opened and returns true.
       */
      public final boolean IconCompatParcelizer(startIntentSenderForResult menu) {
         addOnContextAvailableListener.this.AudioAttributesCompatParcelizer.onMenuOpened(108, menu);
         return true;
      }

      public final void AudioAttributesCompatParcelizer(startIntentSenderForResult menu, boolean allMenusAreClosing) {
         // Guard against re-entrant close calls.
         if (!this.closingMenu) {
            this.closingMenu = true;
            // The decor's read runs before the callback hears that panel 108 closed.
            addOnContextAvailableListener.this.read.read();
            addOnContextAvailableListener.this.AudioAttributesCompatParcelizer.onPanelClosed(108, menu);
            this.closingMenu = false;
         }

      }
   }

   /**
    * Gives the decor access to panel 0 before and during preparation.
    */
   final class PanelFeatureCallback implements getDefaultViewModelProviderFactory.RemoteActionCompatParcelizer {
      /**
       * On the first call for panel 0 only, calls the decor's MediaMetadataCompat and sets the
       * write flag. Returns false for every id.
       */
      public final boolean write(int featureId) {
         if (featureId == 0 && !addOnContextAvailableListener.this.write) {
            addOnContextAvailableListener.this.read.MediaMetadataCompat();
            addOnContextAvailableListener.this.write = true;
         }

         return false;
      }

      /**
       * For panel 0, returns a new empty View on the decor's Context; any other id gets null.
       */
      public final View RemoteActionCompatParcelizer(int featureId) {
         return featureId == 0 ? new View(addOnContextAvailableListener.this.read.AudioAttributesCompatParcelizer()) : null;
      }
   }
}
