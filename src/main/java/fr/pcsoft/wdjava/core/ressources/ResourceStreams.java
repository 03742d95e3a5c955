/*
 * Maps resource names to Android raw resource ids and serves those resources as streams, URIs,
 * drawables, file copies or fonts. registerResource fills the shared resourceIds map under
 * normalized keys and may copy the resource to disk at once. getResourceId resolves a name against
 * that map, and openResourceStream, copyResourceTo, exportResources and getResourceUri all depend
 * on it, so names must be registered before these can find them. openResourceFile, findResourceId,
 * findResourceIdAnyType and loadDrawable ask Resources.getIdentifier directly instead. Fonts are
 * registered by asset path, and each entry is replaced by its Typeface once loaded.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.config.options.SharedPrefsDirectory;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.ContextException;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.util.DeviceInfo;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.file.FileException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

public class ResourceStreams {
   /**
    * Table of message and format strings filled by the static block; methods pick entries by fixed
    * index, so reordering the block changes every caller's text.
    */
   private static final String[] strings;

   /**
    * The four directory aliases are tested as prefixes of an export path in copyResourceTo, in the
    * order main, secondary, external storage, options.
    */
   private static final String mainDirAlias;
   private static final String secondaryDirAlias = decryptString(toCharArray(""));
   private static final String optionsDirAlias = decryptString(toCharArray(""));
   private static final String externalStorageAlias = decryptString(toCharArray(""));

   /**
    * getResourceId deletes the text from this marker up to the next '.' before looking a name up.
    */
   private static final String nameMarker = decryptString(toCharArray(""));

   /**
    * Keyed by StringUtils.normalizeKey of the registered name; it is filled only by
    * registerResource and iterated by export, listing and the fallback lookup.
    */
   private static final HashMap<String, Integer> resourceIds;
   /**
    * Stays null until the first registerFontPath; values start as asset path strings and are
    * swapped for the Typeface after the first successful load.
    */
   private static HashMap<String, Object> fontPaths;

   static {
      // mainDirAlias is assigned here rather than at its declaration, so all decoded values are
      // ready before any static method runs.
      String[] values = new String[17];
      mainDirAlias = decryptString(toCharArray(""));
      values[0] = decryptString(toCharArray(""));
      values[1] = decryptString(toCharArray(""));
      values[2] = decryptString(toCharArray(""));
      values[3] = decryptString(toCharArray(""));
      values[4] = decryptString(toCharArray(""));
      values[5] = decryptString(toCharArray(""));
      values[6] = decryptString(toCharArray(""));
      values[7] = decryptString(toCharArray(""));
      values[8] = decryptString(toCharArray(""));
      values[9] = decryptString(toCharArray(""));
      values[10] = decryptString(toCharArray(""));
      values[11] = decryptString(toCharArray(""));
      values[12] = decryptString(toCharArray(""));
      values[13] = decryptString(toCharArray(""));
      values[14] = decryptString(toCharArray(""));
      values[15] = decryptString(toCharArray(""));
      values[16] = decryptString(toCharArray(""));
      strings = values;
      resourceIds = new HashMap<>();
      fontPaths = null;
   }

   /**
    * Without a wildcard, copies the single named resource and returns 1, with copy errors thrown.
    * With a wildcard, it copies every plain registered name that the case-insensitive pattern
    * accepts, always overwriting, and returns how many were copied.
    */
   public static final int exportResources(String filter, String targetDir) throws FileException {
      int resources = 1;
      boolean matchAll;
      int isMaskEnabled;
      Pattern pattern = null;
      // A filter containing '*' or '?' selects several resources
      if (filter.indexOf(42) < 0 && filter.indexOf(63) < 0) {
         matchAll = false;
         isMaskEnabled = 0;
      } else {
         matchAll = filter.equals("");
         if (!matchAll) {
            pattern = Pattern.compile(StringUtils.escapeRegex(filter, true), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
         }
         isMaskEnabled = 1;
      }

      if (isMaskEnabled != 0) {
         File output = FileHelper.getFile(targetDir);

         // The target must be an existing directory or one that mkdirs can create; an existing
         // plain file or a failed mkdirs raises FileException.
         if (output.exists() ? !output.isDirectory() : !output.mkdirs()) {
            throw new FileException(LocalizedMessages.formatMessageWithArg(strings[7], targetDir));
         }

         resources = 0;
         Iterator<String> iterator = resourceIds.keySet().iterator();

         while (iterator.hasNext()) {
            String name = iterator.next();
            // Keys containing '/' or '\' are skipped even when they match, so only top-level names
            // are exported.
            if (!isPlainName(name)) {
               continue;
            }

            if (!matchAll) {
               if (pattern == null) {
                  continue;
               }

               if (!pattern.matcher(name).matches()) {
                  continue;
               }
            }

            // A failing copy throws out of the loop; files already copied stay on disk and no
            // count is returned.
            copyResourceTo(name, targetDir, true);
            ++resources;
         }

         return resources;
      }

      copyResourceTo(filter, targetDir, true);
      return resources;
   }

   /**
    * Returns null both when the name is unregistered and when openRawResource fails; the failure
    * is only logged.
    */
   public static final InputStream openResourceStream(String name) {
      int resId = getResourceId(name);
      if (resId < 0) {
         return null;
      } else {
         InputStream stream = null;

         try {
            stream = WDAppManager.getResources().openRawResource(resId);
         } catch (Exception exEx1) {
            DebugLog.logError(strings[13] + name, exEx1);
         }

         return stream;
      }
   }

   /**
    * Returns null for an empty name. Otherwise the name is converted by
    * NumberParser.toResourceName, gets a fixed suffix unless exactName is set, and is looked up
    * with type strings[6] in the app package. getIdentifier returns 0 when nothing matches, which
    * gives null; a NotFoundException from opening still propagates.
    */
   public static final InputStream openResourceFile(String name, boolean exactName) {
      try {
         if (StringUtils.isEmpty(name)) {
            return null;
         }
      } catch (NotFoundException nfEx1) {
         throw nfEx1;
      }

      name = NumberParser.toResourceName(name);
      if (!exactName) {
         name = name + strings[5];
      }

      Context context = WDAppManager.getContext();
      Resources resources = context.getResources();
      int resId = resources.getIdentifier(name, strings[6], context.getPackageName());
      if (resId > 0) {
         try {
            return resources.openRawResource(resId);
         } catch (NotFoundException nfEx) {
            throw nfEx;
         }
      }

      return null;
   }

   /**
    * Joins plain registered names with the separator strings[15]; the result is empty when there
    * are none, and its order follows HashMap iteration, not registration order.
    */
   public static final String listResourceNames() {
      StringBuilder builder = new StringBuilder();
      Iterator<String> iterator = resourceIds.keySet().iterator();

      while (iterator.hasNext()) {
         String name = iterator.next();

         boolean isPlainName;
         try {
            isPlainName = isPlainName(name);
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }

         if (isPlainName) {
            try {
               if (builder.length() > 0) {
                  builder.append(strings[15]);
               }
            } catch (NotFoundException nfEx1) {
               throw nfEx1;
            }

            builder.append(name);
         }
      }

      return builder.toString();
   }

   /**
    * Always records the id, and a second registration under the same normalized key replaces the
    * first. A copy happens only when exportTo is non-empty, and copy failures are logged rather
    * than thrown.
    */
   public static final void registerResource(String name, int resourceId, String exportTo) {
      try {
         resourceIds.put(StringUtils.normalizeKey(name), new Integer(resourceId));
         boolean shouldExport;
         try {
            if (!StringUtils.isEmpty(exportTo)) {
               shouldExport = true;
            } else {
               return;
            }
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }

         if (shouldExport) {
            try {
               copyResourceTo(name, exportTo, StringUtils.isEmpty(exportTo));
            } catch (FileException wdEx1) {
               DebugLog.logError(strings[12] + name, wdEx1);
            }
         }
      } catch (NotFoundException nfEx1) {
         throw nfEx1;
      }
   }

   /**
    * Copies a registered raw resource to a file, throwing FileException when the name does not
    * resolve. An empty exportTo uses the resource name itself as the path. When exportTo contains
    * '#', only the first alias it starts with is replaced. For example, an export path of
    * mainDirAlias + "/x.bin" becomes the normalized main directory path + "/x.bin". A null
    * directory replaces the alias with an empty string.
    */
   public static final void copyResourceTo(String name, String exportTo, boolean overwrite) throws FileException {
      int resId = getResourceId(name);
      if (resId == -1) {
         throw new FileException(LocalizedMessages.formatMessageWithArg(strings[11], name), LocalizedMessages.getPlainMessage(strings[10]));
      }

      if (exportTo.equals("")) {
         exportTo = name;
      } else if (exportTo.indexOf(35) >= 0) {
         // Replace a leading '#' directory alias with the path of that directory
         for (int i = 0; i < 4; i++) {
            String alias;
            switch (i) {
               case 1:
                  alias = secondaryDirAlias;
                  break;
               case 2:
                  alias = externalStorageAlias;
                  break;
               case 3:
                  alias = optionsDirAlias;
                  break;
               default:
                  alias = mainDirAlias;
            }

            if (exportTo.startsWith(alias)) {
               File aliasFile;
               switch (i) {
                  case 1:
                     aliasFile = WDAppManager.getSecondaryDirectory();
                     break;
                  case 2:
                     aliasFile = DeviceInfo.getExternalStorageDir();
                     break;
                  case 3: {
                     String optionsPath = null;

                     // A ContextException here is ignored on purpose, so the fallback below is
                     // used instead.
                     try {
                        optionsPath = SharedPrefsDirectory.getInstance().getPath();
                     } catch (ContextException ctxEx1) {
                     }

                     if (StringUtils.isEmpty(optionsPath)) {
                        // Without a usable options path, the fallback is the subdirectory
                        // strings[9] of the base directory.
                        aliasFile = new File(WDAppManager.getBaseDirectory(), strings[9]);
                     } else {
                        aliasFile = new File(optionsPath);
                     }
                     break;
                  }
                  default:
                     aliasFile = WDAppManager.getMainDirectory();
               }

               String aliasPath = aliasFile != null ? FileHelper.normalizePath(aliasFile.getPath()) : "";
               exportTo = StringUtils.replace(exportTo, alias, aliasPath);
               break;
            }
         }
      }

      BufferedInputStream input = null;
      BufferedOutputStream output = null;
      try {
         File file = FileHelper.getFile(exportTo);
         if (file.exists()) {
            // An existing directory receives the file under a part extracted from the resource
            // name. An existing file is left untouched when overwrite is false, and the method
            // returns without copying.
            if (file.isDirectory()) {
               file = new File(file, FileHelper.extractPart(name, 12));
            } else if (!overwrite) {
               return;
            }
         }

         File parent = file.getParentFile();
         if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the parent is still missing, createNewFile
            // or FileOutputStream raises an IOException, which is reported below.
            parent.mkdirs();
         }

         file.createNewFile();
         input = new BufferedInputStream(WDAppManager.getResources().openRawResource(resId));
         output = new BufferedOutputStream(new FileOutputStream(file));

         byte[] buffer = new byte[4096];
         int read;
         // Copies in 4096-byte chunks until read returns -1 at end of stream.
         while ((read = input.read(buffer)) > 0) {
            output.write(buffer, 0, read);
         }
         output.flush();
      } catch (IOException ioEx1) {
         throw new FileException(LocalizedMessages.formatMessageWithArg(strings[11], name), ioEx1.getMessage());
      } catch (NotFoundException nfEx1) {
         // A missing raw resource is reported with the same messages as an unregistered name.
         throw new FileException(LocalizedMessages.formatMessageWithArg(strings[11], name), LocalizedMessages.getPlainMessage(strings[10]));
      } finally {
         // Output is closed first so buffered bytes are written before the input is released;
         // errors while closing are ignored.
         if (output != null) {
            try {
               output.close();
            } catch (IOException ioEx2) {
            }
         }

         if (input != null) {
            try {
               input.close();
            } catch (IOException ioEx2) {
            }
         }
      }
   }

   /**
    * Looks up the name as type strings[3] in the project's root package; getIdentifier returns 0
    * when it is absent.
    */
   public static final int findResourceId(String name) {
      Resources resources = WDAppManager.getResources();
      StringUtils.format(strings[4], new String[]{WDProjet.getInstance().getPackageRacine(), name});
      return resources.getIdentifier(name, strings[3], WDProjet.getInstance().getPackageRacine());
   }

   /**
    * Creates the map on first use. Re-registering a name replaces any cached Typeface with the new
    * path.
    */
   public static final void registerFontPath(String name, String path) {
      try {
         if (fontPaths == null) {
            fontPaths = new HashMap<>();
         }
      } catch (NotFoundException nfEx1) {
         throw nfEx1;
      }

      fontPaths.put(StringUtils.normalizeKey(name), path);
   }

   /**
    * True only when the name has neither '/' nor '\'.
    */
   private static final boolean isPlainName(String name) {
      try {
         int slashIndex = name.indexOf(47);
         if (slashIndex >= 0) {
            return false;
         }
      } catch (NotFoundException nfEx1) {
         throw nfEx1;
      }

      try {
         if (name.indexOf(92) >= 0) {
            return false;
         }
      } catch (NotFoundException nfEx1) {
         throw nfEx1;
      }

      return true;
   }

   /**
    * Resolves a name in four steps: strip the optional prefix strings[14], normalize, delete the
    * marker span, then look up exactly. The span is cut only when the marker is past index 0 and a
    * '.' follows it. For example, with marker M, "logoMx2.png" becomes "logo.png". The method
    * returns -1 when nothing matches.
    */
   public static final int getResourceId(String resourceName) {
      if (resourceIds == null) {
         return -1;
      } else {
         boolean hasPrefix;
         try {
            hasPrefix = resourceName.startsWith(strings[14]);
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }

         String normalizedName = StringUtils.normalizeKey(hasPrefix ? resourceName.substring(strings[14].length()) : resourceName);
         int markerIndex = normalizedName.indexOf(nameMarker);
         if (markerIndex > 0) {
            int endIndex = normalizedName.indexOf(46, markerIndex);
            if (endIndex > 0) {
               StringBuilder builder = new StringBuilder(normalizedName);
               builder.delete(markerIndex, endIndex);
               normalizedName = builder.toString();
            }
         }

         Integer resourceId = resourceIds.get(normalizedName);
         if (resourceId != null) {
            try {
               return resourceId;
            } catch (NotFoundException nfEx1) {
               throw nfEx1;
            }
         } else {
            try {
               // A name with a path separator must match a key exactly; only bare names use the
               // fallback below.
               if (normalizedName.indexOf(47) != -1) {
                  return -1;
               }

               if (normalizedName.indexOf(92) != -1) {
                  return -1;
               }
            } catch (NotFoundException nfEx1) {
               throw nfEx1;
            }

            Iterator<String> names = resourceIds.keySet().iterator();

            // The fallback compares the bare name, ignoring case, with a part extracted from each
            // key. The first hit in HashMap order wins, so equal names in different folders
            // resolve to an arbitrary one of them.
            while (names.hasNext()) {
               String candidateName = names.next();
               if (FileHelper.extractPart(candidateName, 12).equalsIgnoreCase(normalizedName)) {
                  resourceId = resourceIds.get(candidateName);
                  if (resourceId != null) {
                     try {
                        return resourceId;
                     } catch (NotFoundException nfEx1) {
                        throw nfEx1;
                     }
                  }
               }
            }

            return -1;
         }
      }
   }

   /**
    * Builds a full resource name from format strings[2], the root package and the name. Type and
    * package are passed as null, so getIdentifier must read them from that string; it returns 0
    * when nothing matches.
    */
   public static final int findResourceIdAnyType(String name) {
      Resources resources = WDAppManager.getResources();
      return resources.getIdentifier(StringUtils.format(strings[2], new String[]{WDProjet.getInstance().getPackageRacine(), name}), null, null);
   }

   /**
    * A registered name gives a URI built from strings[0], the root package and the id. Otherwise a
    * network URL, or a name containing strings[1] after index 0, is parsed as given. Any other
    * name becomes a file URI if the file exists, else null.
    */
   public static final Uri getResourceUri(String resourceName) {
      int resId = getResourceId(resourceName);
      if (resId <= 0) {
         boolean isUrl;
         try {
            isUrl = URLUtil.isNetworkUrl(resourceName);
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }

         try {
            if (!isUrl && resourceName.indexOf(strings[1]) <= 0) {
               File resourceFile = FileHelper.getFile(resourceName);

               try {
                  return resourceFile.exists() ? Uri.fromFile(resourceFile) : null;
               } catch (NotFoundException nfEx1) {
                  throw nfEx1;
               }
            }
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }

         return Uri.parse(resourceName);
      } else {
         try {
            return Uri.parse(strings[0] + WDProjet.getInstance().getPackageRacine() + "/" + resId);
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }
      }
   }

   /**
    * Uses findResourceIdAnyType, not the registration map, so registered raw names are not found
    * here; an id of 0 returns null and logs the name.
    */
   public static final Drawable loadDrawable(String resourceName) {
      Drawable drawable = null;
      int resId = findResourceIdAnyType(resourceName);
      if (resId > 0) {
         try {
            drawable = WDAppManager.getResources().getDrawable(resId);
         } catch (NotFoundException nfEx1) {
            throw nfEx1;
         }
      } else {
         DebugLog.log(strings[16] + resourceName);
      }

      return drawable;
   }

   /**
    * Returns null when no font map exists or the name is unregistered. On the first call, the
    * stored path is loaded from assets and the Typeface is cached in its place. If loading fails,
    * the entry is removed, so later calls return null without retrying.
    */
   public static final Typeface loadTypeface(String fontName) {
      if (fontPaths != null) {
         String normalizedName = StringUtils.normalizeKey(fontName);
         Object cachedFont = fontPaths.get(normalizedName);
         if (cachedFont != null) {
            try {
               if (cachedFont instanceof Typeface) {
                  return (Typeface)cachedFont;
               }
            } catch (Exception exEx1) {
               throw exEx1;
            }

            try {
               Typeface typeface = Typeface.createFromAsset(WDAppManager.getAssets(), cachedFont.toString());
               fontPaths.put(normalizedName, typeface);
               return typeface;
            } catch (Exception exEx1) {
               DebugLog.logError(strings[8], exEx1);
               fontPaths.remove(normalizedName);
            }
         }
      }

      return null;
   }

   /**
    * A one-character input gets one extra XOR here before decryptString applies its own mask.
    */
   private static char[] toCharArray(String value) {
      char[] result = value.toCharArray();
      if (result.length == 1) {
         result[0] = (char)(result[0] ^ 60);
      }

      return result;
   }

   /**
    * XORs each character in place with a mask chosen by its position modulo 5, so decoding depends
    * on character positions. It returns an interned string, so equal decoded values share one
    * instance.
    */
   private static String decryptString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char ch = chars[i];
         byte mask;
         switch (i % 5) {
            case 0:
               mask = 17;
               break;
            case 1:
               mask = 62;
               break;
            case 2:
               mask = 43;
               break;
            case 3:
               mask = 17;
               break;
            case 4:
            default:
               mask = 60;
         }

         chars[i] = (char)(ch ^ mask);
      }

      return (new String(chars)).intern();
   }
}
