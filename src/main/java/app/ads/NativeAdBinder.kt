/*
 * Fills the win screen's native ad view from a loaded ad. bindNativeAd reaches the WinFragment
 * through the listener the binder was built with. It registers each asset view of the layout with
 * the NativeAdView, then copies each asset from the source into its view and hides views whose
 * asset is missing. Finally it hands the holder to the view with setNativeAd.
 */
package app.ads

import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.adpayload.AdPayload
import app.dispatch.DispatchListener
import app.util.AdsLog
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.win.WinFragment

/**
 * The host must be a DispatchListener whose target is a WinFragment; bindNativeAd casts both and
 * throws ClassCastException otherwise.
 */
class NativeAdBinder(val host: AdPayload.OnLoadedListener) : AdLoaderCallback() {
    override fun bindNativeAd(source: NativeAdSource) {
        val r = (host as DispatchListener).target as WinFragment
        // Body, icon and star rating are read through the holder, while the remaining assets are
        // read directly from holder.source.
        val holder = NativeAdHolder(source)
        println(holder.body())

        // Locate the view that will hold the NativeAd
        val adView: NativeAdView = r.binding.ad

        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        // Every id looked up here must exist in the ad layout, because each view is later
        // dereferenced with !! and cast to a concrete widget type.
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = try {
            // A RemoteException from the ad source is logged and treated as a missing value, so
            // the headline becomes null instead of aborting the whole bind.
            holder.source.headline()
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            null
        }
        adView.mediaView!!.setMediaContent(try {
            // Media content is wrapped only when present; otherwise null is passed, so the media
            // view gets no content.
            if (holder.source.mediaContent() != null) {
                MediaContentWrapper(holder.source.mediaContent())
            } else {
                null
            }
        } catch (e: RemoteException) {
            AdsLog.error("", e)
            null
        })

        // Hide each optional asset that the ad doesn't provide.
        if (holder.body() == null) {
            // INVISIBLE keeps the view's space in the layout, so a missing text asset does not
            // shift neighbouring views.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = holder.body()
        }

        // The call-to-action is read twice, once for the null check and once for the text; a
        // RemoteException in either read is logged and yields null.
        if (try {
                holder.source.callToAction()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            } == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = try {
                holder.source.callToAction()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            }
        }

        if (holder.icon == null) {
            // Unlike the text assets, a missing icon uses GONE, so its space collapses in the
            // layout.
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                holder.icon.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }

        // Price, store and advertiser follow the call-to-action pattern: a null value or a failed
        // read hides the view, and otherwise the view is shown with the value.
        if (try {
                holder.source.price()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            } == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = try {
                holder.source.price()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            }
        }

        if (try {
                holder.source.store()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            } == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = try {
                holder.source.store()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            }
        }

        // The rating is shown only when non-null and is converted to Float because RatingBar takes
        // a float.
        if (holder.starRating() == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = holder.starRating()!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        if (try {
                holder.source.advertiser()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            } == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = try {
                holder.source.advertiser()
            } catch (e: RemoteException) {
                AdsLog.error("", e)
                null
            }
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // Register the ad with its populated view.
        adView.setNativeAd(holder)
    }
}
