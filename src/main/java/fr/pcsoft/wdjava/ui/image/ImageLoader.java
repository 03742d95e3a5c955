/*
 * Turns a resource name, file path, URL or byte array into a Bitmap or Drawable under an
 * ImageLoadOptions, which these methods use as BitmapFactory.Options. loadDrawableWithOptions is
 * the main path: shared bitmap cache first, then application resources and ImageNode pictures,
 * then decodeFile. decodeFile in turn tries resources, then downloadBitmap for network URLs, then
 * a local file. Each decoder fills a default density and, under a size limit, decodes twice
 * (bounds, then pixels). Each ends with applyTransforms. The options object is written to along
 * the way, so a shared instance such as DEFAULT_OPTIONS carries those values into later calls.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.annotation.AndroidVersion;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceStreams;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.bitmap.ImageUtils;
import fr.pcsoft.wdjava.ui.image.cache.ImageNode;
import fr.pcsoft.wdjava.ui.image.drawable.PingPongAnimationDrawable;
import fr.pcsoft.wdjava.ui.image.drawable.ScaledBitmapDrawable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader
{

	/**
	 * Created lazily by getCache and shared by every loader call.
	 */
	private static ImageCache<Bitmap> memoryCache		= null;
	/**
	 * Used by loadDrawable, and by loadDrawableWithOptions when it is passed null options.
	 */
	static final ImageLoadOptions	DEFAULT_OPTIONS		= new ImageLoadOptions();

	public final static Bitmap decodeResource(Resources _wdRes, int _nResId, ImageLoadOptions _opt)
	{
		Bitmap				image	= null;

		BitmapFactory.Options	opt		= _opt;

		opt.inInputShareable	= true;
		opt.inPurgeable			= true;

		// When neither density is set, both get the same base dpi, so BitmapFactory applies no
		// density scaling. For example, 160 and 160 give a factor of 1.
		if (opt.inDensity == 0 && opt.inTargetDensity == 0)
		{
			// Set default 'dpi' value.
			opt.inDensity = opt.inTargetDensity = ImageUtils.getBaseDpi();
		}

		if (_opt.hasSizeLimit())
		{
			// The first pass only fills the size fields and yields no bitmap. calcSampleSize runs
			// once those bounds are known, and the second pass decodes the pixels.
			opt.inJustDecodeBounds = true;
			image = BitmapFactory.decodeResource(_wdRes, _nResId, opt);
			_opt.calcSampleSize();
			opt.inJustDecodeBounds = false;
			image = BitmapFactory.decodeResource(_wdRes, _nResId, opt);
		}
		else
		{
			image = BitmapFactory.decodeResource(_wdRes, _nResId, opt);
		}

		return _opt.applyTransforms(image);
	}

	public final static Bitmap decodeFile(String _sImagePath, ImageLoadOptions _opt, Resources _from)
	{
		// An empty path returns null without touching the options. Null options get a fresh
		// instance rather than DEFAULT_OPTIONS.
		boolean bIsEmpty = StringUtils.isEmpty(_sImagePath);

		Bitmap			image		= null;
		if (!bIsEmpty)
		{
			if(_opt == null) {
				_opt = new ImageLoadOptions();
			}

			try
			{
				if (_from != null)
				{
					// on regarde si on n'a pas une image d'application
					int nResId = ResourceStreams.getResourceId(_sImagePath);
					// A positive id means the name is a packaged resource. Zero or below falls
					// through to the URL and file checks.
					if (nResId > 0)
					{
						// il s'agit d'une image d'application
						return decodeResource(_from, nResId, _opt);
					}
				}

				// on regarde si l'url peut resoudre le probleme ...
				if (image == null)
				{
					if (URLUtil.isNetworkUrl(_sImagePath))
					{
						// Returned directly, because downloadBitmap applies the transforms itself.
						return downloadBitmap(_sImagePath, _opt);
					}
					else
					{
						File fImage = FileHelper.getFile(_sImagePath);
						// A missing file leaves image null, which still goes through
						// applyTransforms below.
						if (fImage.exists())
						{
							if(_opt.inDensity == 0 && _opt.inTargetDensity == 0) {
								_opt.inDensity = _opt.inTargetDensity = ImageUtils.getBaseDpi();
							}
							_sImagePath = fImage.getPath();
							if (_opt.hasSizeLimit())
							{
								_opt.inJustDecodeBounds = true;
								image = BitmapFactory.decodeFile(_sImagePath, _opt);
								_opt.calcSampleSize();
								_opt.inJustDecodeBounds = false;
								image = BitmapFactory.decodeFile(_sImagePath, _opt);
							}
							else
							{
								image = BitmapFactory.decodeFile(_sImagePath, _opt);
							}
						}
					}

				}
			}
			catch (Exception e)
			{
				// Any failure is logged with the path appended and the method carries on to
				// applyTransforms with whatever bitmap it has.
				DebugLog.logError(STRINGS[2] + _sImagePath, e);
			}

			image = _opt.applyTransforms(image);
		}
		return image;
	}

	public static Drawable loadDrawable(String _sFilename)
	{
		return loadDrawableWithOptions(_sFilename, DEFAULT_OPTIONS);
	}

	public static Drawable loadDrawableWithOptions(String _sFilename, ImageLoadOptions _opt)
	{
		boolean bIsEmpty = StringUtils.isEmpty(_sFilename);


		Drawable image = null;
		if (!bIsEmpty)
		{
			if (_opt == null)
			{
				_opt = DEFAULT_OPTIONS;
			}

			// On regarde si l'image est en mémoire
			if (_opt.useCache)
			{
				// on regarde si on peut récuperer l'image automatiquement
				ImageCache<Bitmap> imageCache		= getCache();
				// Entries are keyed by name, rotation and flip only, so the same file with another
				// rotation is a separate entry.
				Bitmap			cachedBitmap	= imageCache.get(_sFilename, _opt.rotation, _opt.flip);

				if (cachedBitmap != null)
				{
					// A recycled bitmap can no longer be drawn. It is evicted and the image is
					// loaded afresh below.
					if(cachedBitmap.isRecycled()) {
						// Si l'image a été recyclée on la supprime
						// de la liste du cache.
						imageCache.remove(_sFilename, _opt.rotation, _opt.flip);
					}
					else {
						if (_opt.scaleToDensity)
						{
							image = new ScaledBitmapDrawable(cachedBitmap);
						}
						else
						{
							image = new BitmapDrawable(WDAppManager.getResources(), cachedBitmap);
						}
						return image;
					}
				}
			}

			if (_opt.applyScale)
			{
				// The EXIF orientation is read from the source before decoding so the transforms
				// can use it.
				_opt.exifOrientation = ExifOrientation.readOrientation(_sFilename);
			}

			Resources	wdRes	= null;
			Bitmap		wdBitmap	= null;

			try
			{
				// let's try the application resource
				int nResId = ResourceStreams.getResourceId(_sFilename);
				if (nResId > 0)
				{
					// il s'agit d'une image d'application
					if(FileHelper.extractPart(_sFilename, 8).equalsIgnoreCase(STRINGS[3])) {
						image = ImageNode.loadPicture(nResId);
						if (image != null)
							return image;
					}
					wdRes = WDAppManager.getResources();

					// A bitmap decode is needed when density scaling or a transform is asked for
					// and the name holds no '?'. Otherwise the resource drawable is returned as
					// packaged.
					if ((_opt.scaleToDensity || _opt.needsTransform()) && _sFilename.indexOf('?')<0)
					{
						wdBitmap = decodeResource(wdRes, nResId, _opt);
					}
					else
					{
						image	= wdRes.getDrawable(nResId);
						if(image==null) {
							wdBitmap = null;
						}
						else {
							if(_opt.hasFlag(ImageLoadOptions.FLAG_ANIMATION) && image instanceof AnimationDrawable) {
								// Animation frames are copied with the reverse and mirror flags
								// and frameDuration. The animation plays once when FLAG_LOOP is
								// absent.
								return PingPongAnimationDrawable.copyFrames((AnimationDrawable) image, _opt.hasFlag(ImageLoadOptions.FLAG_REVERSE),_opt.frameDuration,!_opt.hasFlag(ImageLoadOptions.FLAG_LOOP),_opt.hasFlag(ImageLoadOptions.FLAG_MIRROR));
							}
							return image;
						}
					}

					// If the resource gave no bitmap, ImageNode is tried by id. If that also
					// fails, the file path below is tried with the same name.
					if (wdBitmap == null)
					{
						// Il s'agit peut être d'un drawable
						image = ImageNode.loadPicture(nResId);
						if (image != null)
							return image;
					}

				}

				if (wdBitmap == null)
				{
					// on essaye avec le fichier directement
					if(FileHelper.extractPart(_sFilename, 8).equalsIgnoreCase(STRINGS[3])) {
						// Il s'agit peut être d'un drawable
						image = ImageNode.loadPicture(_sFilename);
						if (image != null)
							return image;
					}

					// On tente de décoder l'image
					wdBitmap = decodeFile(_sFilename, _opt, null);
				}

				if (wdBitmap == null)
				{
					// Il s'agit peut être d'un drawable
					image = ImageNode.loadPicture(_sFilename);
					if (image != null)
						return image;
					else
						return null;
				}
				else
				{
					if (_opt.scaleToDensity)
					{
						image = new ScaledBitmapDrawable(wdBitmap);
					}
					else
					{
						image = new BitmapDrawable(wdRes == null ? WDAppManager.getResources() : wdRes, wdBitmap);
					}

					// Size-limited results are kept out of the cache, because the cache key does
					// not record the size. A later full-size request would otherwise get the
					// reduced bitmap.
					if (_opt.useCache && !_opt.hasSizeLimit())
					{
						// on essaye de l'enregistrer dans le cache
						getCache().put(_sFilename, ((BitmapDrawable) image).getBitmap(), _opt.rotation, _opt.flip);
					}
					return image;
				}
			}
			catch (Exception e)
			{
				// Any failure is logged with the name and the method returns null.
				DebugLog.logError(STRINGS[2] + _sFilename, e);
			}
		}
		return null;
	}

	public static final Drawable createDrawable(byte[] _waBuffer, ImageLoadOptions _opt)
	{
		Bitmap		bitmap;
		Drawable	drw;

		// _opt is dereferenced without a null check, so callers must pass options.
		if (_opt.applyScale)
		{
			_opt.exifOrientation = ExifOrientation.readOrientationFromBytes(_waBuffer);
		}

		bitmap = decodeBitmapBytes(_waBuffer, _opt);

		if (bitmap != null)
		{
			if (_opt.scaleToDensity)
			{
				drw = new ScaledBitmapDrawable(bitmap);
			}
			else
			{
				drw = new BitmapDrawable(WDAppManager.getResources(), bitmap);
			}
		}
		else
		{
			// Bytes that BitmapFactory cannot decode are offered to ImageNode. The result is null
			// when that also fails.
			drw = ImageNode.loadPicture(_waBuffer);
			if (drw == null)
			{
				drw = null;
			}
		}

		return drw;
	}

	/**
	 * Synchronized so concurrent background loads create only one BitmapCache.
	 */
	public final static synchronized ImageCache<Bitmap> getCache()
	{
		if (memoryCache == null)
		{
			memoryCache = new BitmapCache();
		}
		return memoryCache;
	}

	public static final Bitmap downloadBitmap(String _sUrl, ImageLoadOptions _opt) {
		int nPermission = WDAppManager.getContext().checkCallingOrSelfPermission(STRINGS[0]);
		// Without the permission named by STRINGS[0], null is returned before any connection is
		// opened.
		if (nPermission != PackageManager.PERMISSION_GRANTED) {	
			return null;
		}
		
		Bitmap				bitmap		= null;
		HttpURLConnection	urlConnection	= null;
		
		_opt.inPurgeable = true;

		if(_opt.inDensity == 0 && _opt.inTargetDensity == 0) {
			_opt.inDensity = _opt.inTargetDensity = ImageUtils.getBaseDpi();
		}
		
		try
		{
			BufferedInputStream	in;
			URL url = new URL(_sUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.connect();
			if (_opt.hasSizeLimit()) {
				if(!WDProjet.getInstance().isVersionCompatible(AndroidVersion.KIT_KAT.getNumero())) {
					// Pour les versions Android antérieures à Android 4.4,
					// on contourne l'erreur
					in = new MarkLimitInputStream(urlConnection.getInputStream());
				}
				else {				
					in = new BufferedInputStream(urlConnection.getInputStream());
				}
				
				if (in.markSupported()) {
					// A mark limit of 128*1024 = 131072 bytes lets the bounds pass be rewound. If
					// that pass reads past the limit, a BufferedInputStream reset throws
					// IOException, which is caught below and gives null.
					in.mark(128*1024);
				}
				
				_opt.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, _opt);
				_opt.calcSampleSize();
				_opt.inJustDecodeBounds = false;
				
				// When marking is not supported there is no rewind, and the second decode reads on
				// from where the bounds pass stopped.
				if (in.markSupported()) {
					in.reset();
				}

				bitmap = BitmapFactory.decodeStream(in, null, _opt);
			}
			else {
				in = new BufferedInputStream(urlConnection.getInputStream());
				bitmap = BitmapFactory.decodeStream(in, null, _opt);
			}
		}
		catch (IOException e)
		{
			// Only IOException is caught here. The finally block disconnects the connection on
			// every path.
			DebugLog.logError(STRINGS[1], e);
			return null;
		}
		finally
		{
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		bitmap = _opt.applyTransforms(bitmap);
		return bitmap;
	}

	/**
	 * Same density defaults and two-pass decode as decodeResource, applied to an in-memory array.
	 * _wa and _opt must be non-null.
	 */
	public final static Bitmap decodeBitmapBytes(byte[] _wa, ImageLoadOptions _opt)
	{
		Bitmap					bitmap	= null;
		BitmapFactory.Options	opt		= _opt;

		opt.inInputShareable	= true;
		opt.inPurgeable			= true;

		if (opt.inDensity == 0 && opt.inTargetDensity == 0)
		{
			// Set default 'dpi' value.
			opt.inDensity = opt.inTargetDensity = ImageUtils.getBaseDpi();
		}

		if (_opt.hasSizeLimit())
		{
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(_wa, 0, _wa.length, opt);
			_opt.calcSampleSize();
			opt.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(_wa, 0, _wa.length, opt);
		}
		else
		{
			bitmap = BitmapFactory.decodeByteArray(_wa, 0, _wa.length, opt);
		}
		return _opt.applyTransforms(bitmap);
	}

	// Restores an obfuscated string
	private static String decode(char[] _chars)
	{
		int length = _chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = _chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 57;
					break;
				case 1:
					key = 14;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 104;
					break;
				default:
					key = 89;
					break;
			}
			_chars[i] = (char) (key ^ c);
		}
		return new String(_chars).intern();
	}

	private static char[] toChars(String _s)
	{
		char[] chars = _s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x59;
		}
		return chars;
	}

	/**
	 * Filled once at class load and read by index for log prefixes, the permission check and the
	 * extension test.
	 */
	private final static String STRINGS[]		= new String[] {
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")) };

}
