/*
 * Supplies the cells of a logo quiz grid. The constructor builds two tables keyed by thumbnail
 * resource id, one giving the accepted answer text and one giving the full-size image. It then
 * reads from the private "answers" preferences whether each answer has already been given. getView
 * binds the cell at a position in mThumbs: it draws that thumbnail, an on/off indicator for its
 * answered state and a lock overlay chosen from mLevel, and stamps the cell with the thumbnail id.
 * Callers change mLevel and mAnsweredMap directly, and cells show the new values the next time
 * they are bound.
 */
package co.Bralelix.logoquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

/**
 * Grid order comes only from mThumbs. The maps are looked up by id and have no order, so every id
 * in mThumbs must be a key of mMap, and every answer string must be a key of mAnsweredMap.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * The activity passed to the constructor, kept so getView can create the cell's layout and
     * image views.
     */
    private Context mContext;
    /**
     * Maps thumbnail id to answer text. The same strings are the keys of mAnsweredMap and of the
     * "answers" preferences, so renaming an answer here leaves any flag stored under the old
     * string unread.
     */
    public HashMap<Integer, String> mMap;
    /**
     * Maps answer text to whether it has been answered. It is filled once in the constructor from
     * preferences, and getView reads it on every bind to choose the indicator image.
     */
    public HashMap<String, Boolean> mAnsweredMap;
    /**
     * Maps each thumbnail id to the id of its full-size image. Keys match mMap one for one, so a
     * cell's tag can be resolved to both its answer and its large picture.
     */
    public HashMap<Integer, Integer > mImageMap;
	/**
	 * Unlock level read by getView. Values 1 to 4 lock every position past a cutoff, and 5 unlocks
	 * all; the caller must refresh the grid after changing it.
	 */
	public int mLevel = 1;

    /**
     * Fills both lookup tables first and only then reads preferences. The preference loop walks
     * mMap's values, so any entry added after it would have no answered flag, and getView would
     * fail when it unboxes that flag.
     */
    public ImageAdapter(Activity actvity) {
        mContext = actvity;
        mMap = new HashMap<Integer,String>();
        mImageMap = new  HashMap<Integer,Integer >() ;
        mAnsweredMap = new HashMap<String,Boolean>() ;

        // Resource ids are boxed into Integer keys. HashMap compares them by value, so the
        // autoboxed ids in mThumbs find these entries.
        mMap.put(new Integer(R.drawable.one_adobe_th), "adobe");
        mMap.put(new Integer(R.drawable.one_amd_th), "amd");
        mMap.put(new Integer(R.drawable.one_android_th), "android");
        mMap.put(new Integer(R.drawable.one_audi_th), "audi");
        mMap.put(new Integer(R.drawable.one_bmw_th), "bmw");
        mMap.put(new Integer(R.drawable.one_carrefour_th), "carrefour");
        mMap.put(new Integer(R.drawable.one_chanel_th), "chanel");
        mMap.put(new Integer(R.drawable.one_chrome_th), "chrome");
        mMap.put(new Integer(R.drawable.one_converse_th), "converse");
        mMap.put(new Integer(R.drawable.one_f1_th), "formula");
        mMap.put(new Integer(R.drawable.one_intel_th), "intel");
        mMap.put(new Integer(R.drawable.one_java_th), "java");
        mMap.put(new Integer(R.drawable.one_kfc_th), "kfc");
        mMap.put(new Integer(R.drawable.one_lg_th), "lg");
        mMap.put(new Integer(R.drawable.one_louis_vuitton_th), "louis vuitton");
        mMap.put(new Integer(R.drawable.one_mc_donald_th), "donald");
        mMap.put(new Integer(R.drawable.one_motorola_th), "motorola");
        mMap.put(new Integer(R.drawable.one_nike_th), "nike");
        mMap.put(new Integer(R.drawable.one_pepsi_th), "pepsi");
        mMap.put(new Integer(R.drawable.one_puma_th), "puma");
        mMap.put(new Integer(R.drawable.one_red_bull_th), "red bull");
        mMap.put(new Integer(R.drawable.one_shell_th), "shell");
        mMap.put(new Integer(R.drawable.one_twitter_th), "twitter");
        mMap.put(new Integer(R.drawable.one_un_th), "united nations");
        mMap.put(new Integer(R.drawable.one_unicef_th), "unicef");
        mMap.put(new Integer(R.drawable.one_vodafone_th), "vodafone");
        mMap.put(new Integer(R.drawable.one_wikipedia_th), "wikipedia");
        mMap.put(new Integer(R.drawable.one_windows_th), "windows");
        
        mMap.put(new Integer(R.drawable.two_adidas_th), "adidas");
        mMap.put(new Integer(R.drawable.two_alfaromeo_th), "alfa romeo");
        mMap.put(new Integer(R.drawable.two_american_airlines_th), "american");
        mMap.put(new Integer(R.drawable.two_avast_th), "avast");
        mMap.put(new Integer(R.drawable.two_bridgestone_th), "bridgestone");
        mMap.put(new Integer(R.drawable.two_ericsson_th), "ericsson");
        mMap.put(new Integer(R.drawable.two_ferrari_th), "ferrari");
        mMap.put(new Integer(R.drawable.two_goodyear_th), "goodyear");
        mMap.put(new Integer(R.drawable.two_ing_th), "ing");
        mMap.put(new Integer(R.drawable.two_lamborghini_th), "lamborghini");
        mMap.put(new Integer(R.drawable.two_lexus_th), "lexus");
        mMap.put(new Integer(R.drawable.two_mazda_th), "mazda");
        mMap.put(new Integer(R.drawable.two_mitsubishi_th), "mitsubishi");
        mMap.put(new Integer(R.drawable.two_subaru_th), "subaru");
        mMap.put(new Integer(R.drawable.two_toyota_th), "toyota");
        mMap.put(new Integer(R.drawable.two_ubuntu_th), "ubuntu");
        mMap.put(new Integer(R.drawable.two_unicredit_th), "unicredit");
        mMap.put(new Integer(R.drawable.two_united_th), "united");
        mMap.put(new Integer(R.drawable.two_vlc_th), "vlc");
        mMap.put(new Integer(R.drawable.two_volkswagen_th), "volkswagen");
        mMap.put(new Integer(R.drawable.two_walmart_th), "walmart");
        mMap.put(new Integer(R.drawable.two_yamaha_th), "yamaha");

        mMap.put(new Integer(R.drawable.a_allianz_th), "allianz");
        mMap.put(new Integer(R.drawable.a_ariel_th), "ariel");
        mMap.put(new Integer(R.drawable.a_arsenal_th), "arsenal");
        mMap.put(new Integer(R.drawable.a_at_t_th), "at&t");
        mMap.put(new Integer(R.drawable.a_atari_th), "atari");
        mMap.put(new Integer(R.drawable.a_bacardi_th), "bacardi");
        mMap.put(new Integer(R.drawable.a_burger_king_th), "burger king");
        mMap.put(new Integer(R.drawable.a_cartoon_network_th), "cartoon network");
        mMap.put(new Integer(R.drawable.a_chupa_chups_th), "chupa chups");
        mMap.put(new Integer(R.drawable.a_dove_th), "dove");
        mMap.put(new Integer(R.drawable.a_fedora_th), "fedora");
        mMap.put(new Integer(R.drawable.a_foot_locker_th), "foot locker");
        mMap.put(new Integer(R.drawable.a_hilton_th), "hilton");
        mMap.put(new Integer(R.drawable.a_holiday_inn_th), "holiday inn");
        mMap.put(new Integer(R.drawable.a_johnnie_walker_th), "johnnie walker");
        mMap.put(new Integer(R.drawable.a_lacoste_th), "lacoste");
        mMap.put(new Integer(R.drawable.a_logitech_th), "logitech");
        mMap.put(new Integer(R.drawable.a_master_card_th), "master card");
        mMap.put(new Integer(R.drawable.a_michelin_th), "michelin");
        mMap.put(new Integer(R.drawable.a_nasa_th), "nasa");
        mMap.put(new Integer(R.drawable.a_nba_th), "nba");
        mMap.put(new Integer(R.drawable.a_nestle_th), "nestle");
        mMap.put(new Integer(R.drawable.a_nvidia_th), "nvidia");
        mMap.put(new Integer(R.drawable.a_playboy_th), "playboy");
        mMap.put(new Integer(R.drawable.a_playstation_th), "playstation");
        mMap.put(new Integer(R.drawable.a_pringles_th), "pringles");
        mMap.put(new Integer(R.drawable.a_sony_ericsson_th), "sony ericsson");
        mMap.put(new Integer(R.drawable.a_starbucks_th), "starbucks");
        mMap.put(new Integer(R.drawable.a_swarovski_th), "swarovski");
        mMap.put(new Integer(R.drawable.a_toblerone_th), "toblerone");
        mMap.put(new Integer(R.drawable.a_ubisoft_th), "ubisoft");
        mMap.put(new Integer(R.drawable.a_ups_th), "ups");
        mMap.put(new Integer(R.drawable.a_wella_th), "wella");
        mMap.put(new Integer(R.drawable.a_winamp_th), "winamp");
        mMap.put(new Integer(R.drawable.a_xbox_th), "xbox");
        mMap.put(new Integer(R.drawable.a_yahoo_th), "yahoo");

        mMap.put(new Integer(R.drawable.b_barclays_th), "barclays");
        mMap.put(new Integer(R.drawable.b_chicago_bulls_th), "chicago");
        mMap.put(new Integer(R.drawable.b_dr_oetker_th), "oetker");
        mMap.put(new Integer(R.drawable.b_firefox_th), "firefox");
        mMap.put(new Integer(R.drawable.b_msn_th), "msn");
        mMap.put(new Integer(R.drawable.b_paramount_th), "paramount");
        mMap.put(new Integer(R.drawable.b_pizza_hut_th), "hut");
        mMap.put(new Integer(R.drawable.b_red_hat_th), "red hat");
        mMap.put(new Integer(R.drawable.b_rolling_stones_th), "rolling stones");
        mMap.put(new Integer(R.drawable.b_skype_th), "skype");
        mMap.put(new Integer(R.drawable.b_sun_microsystems_th), "sun");
        mMap.put(new Integer(R.drawable.b_taco_bell_th), "taco bell");
        mMap.put(new Integer(R.drawable.b_warner_bros_th), "warner");

        // Same thumbnail keys as mMap, each paired with the matching full-size drawable. There are
        // 99 entries, in four groups of 28, 22, 36 and 13.
        mImageMap.put(new Integer(R.drawable.one_adobe_th), new Integer(R.drawable.one_adobe));
        mImageMap.put(new Integer(R.drawable.one_amd_th), new Integer(R.drawable.one_amd));
        mImageMap.put(new Integer(R.drawable.one_android_th), new Integer(R.drawable.one_android));
        mImageMap.put(new Integer(R.drawable.one_audi_th), new Integer(R.drawable.one_audi));
        mImageMap.put(new Integer(R.drawable.one_bmw_th), new Integer(R.drawable.one_bmw));
        mImageMap.put(new Integer(R.drawable.one_carrefour_th), new Integer(R.drawable.one_carrefour));
        mImageMap.put(new Integer(R.drawable.one_chanel_th), new Integer(R.drawable.one_chanel));
        mImageMap.put(new Integer(R.drawable.one_chrome_th), new Integer(R.drawable.one_chrome));
        mImageMap.put(new Integer(R.drawable.one_converse_th), new Integer(R.drawable.one_converse));
        mImageMap.put(new Integer(R.drawable.one_f1_th), new Integer(R.drawable.one_f1));
        mImageMap.put(new Integer(R.drawable.one_intel_th), new Integer(R.drawable.one_intel));
        mImageMap.put(new Integer(R.drawable.one_java_th), new Integer(R.drawable.one_java));
        mImageMap.put(new Integer(R.drawable.one_kfc_th), new Integer(R.drawable.one_kfc));
        mImageMap.put(new Integer(R.drawable.one_lg_th), new Integer(R.drawable.one_lg));
        mImageMap.put(new Integer(R.drawable.one_louis_vuitton_th), new Integer(R.drawable.one_louis_vuitton));
        mImageMap.put(new Integer(R.drawable.one_mc_donald_th), new Integer(R.drawable.one_mc_donald));
        mImageMap.put(new Integer(R.drawable.one_motorola_th), new Integer(R.drawable.one_motorola));
        mImageMap.put(new Integer(R.drawable.one_nike_th), new Integer(R.drawable.one_nike));
        mImageMap.put(new Integer(R.drawable.one_pepsi_th), new Integer(R.drawable.one_pepsi));
        mImageMap.put(new Integer(R.drawable.one_puma_th), new Integer(R.drawable.one_puma));
        mImageMap.put(new Integer(R.drawable.one_red_bull_th), new Integer(R.drawable.one_red_bull));
        mImageMap.put(new Integer(R.drawable.one_shell_th), new Integer(R.drawable.one_shell));
        mImageMap.put(new Integer(R.drawable.one_twitter_th), new Integer(R.drawable.one_twitter));
        mImageMap.put(new Integer(R.drawable.one_un_th), new Integer(R.drawable.one_un));
        mImageMap.put(new Integer(R.drawable.one_unicef_th), new Integer(R.drawable.one_unicef));
        mImageMap.put(new Integer(R.drawable.one_vodafone_th), new Integer(R.drawable.one_vodafone));
        mImageMap.put(new Integer(R.drawable.one_wikipedia_th), new Integer(R.drawable.one_wikipedia));
        mImageMap.put(new Integer(R.drawable.one_windows_th), new Integer(R.drawable.one_windows));


        mImageMap.put(new Integer(R.drawable.two_adidas_th), new Integer(R.drawable.two_adidas));
        mImageMap.put(new Integer(R.drawable.two_alfaromeo_th), new Integer(R.drawable.two_alfaromeo));
        mImageMap.put(new Integer(R.drawable.two_american_airlines_th), new Integer(R.drawable.two_american_airlines));
        mImageMap.put(new Integer(R.drawable.two_avast_th), new Integer(R.drawable.two_avast));
        mImageMap.put(new Integer(R.drawable.two_bridgestone_th), new Integer(R.drawable.two_bridgestone));
        mImageMap.put(new Integer(R.drawable.two_ericsson_th), new Integer(R.drawable.two_ericsson));
        mImageMap.put(new Integer(R.drawable.two_ferrari_th), new Integer(R.drawable.two_ferrari));
        mImageMap.put(new Integer(R.drawable.two_goodyear_th), new Integer(R.drawable.two_goodyear));
        mImageMap.put(new Integer(R.drawable.two_ing_th), new Integer(R.drawable.two_ing));
        mImageMap.put(new Integer(R.drawable.two_lamborghini_th), new Integer(R.drawable.two_lamborghini));
        mImageMap.put(new Integer(R.drawable.two_lexus_th), new Integer(R.drawable.two_lexus));
        mImageMap.put(new Integer(R.drawable.two_mazda_th), new Integer(R.drawable.two_mazda));
        mImageMap.put(new Integer(R.drawable.two_mitsubishi_th), new Integer(R.drawable.two_mitsubishi));
        mImageMap.put(new Integer(R.drawable.two_subaru_th), new Integer(R.drawable.two_subaru));
        mImageMap.put(new Integer(R.drawable.two_toyota_th), new Integer(R.drawable.two_toyota));
        mImageMap.put(new Integer(R.drawable.two_ubuntu_th), new Integer(R.drawable.two_ubuntu));
        mImageMap.put(new Integer(R.drawable.two_unicredit_th), new Integer(R.drawable.two_unicredit));
        mImageMap.put(new Integer(R.drawable.two_united_th), new Integer(R.drawable.two_united));
        mImageMap.put(new Integer(R.drawable.two_vlc_th), new Integer(R.drawable.two_vlc));
        mImageMap.put(new Integer(R.drawable.two_volkswagen_th), new Integer(R.drawable.two_volkswagen));
        mImageMap.put(new Integer(R.drawable.two_walmart_th), new Integer(R.drawable.two_walmart));
        mImageMap.put(new Integer(R.drawable.two_yamaha_th), new Integer(R.drawable.two_yamaha));


        mImageMap.put(new Integer(R.drawable.a_allianz_th), new Integer(R.drawable.a_allianz));
        mImageMap.put(new Integer(R.drawable.a_ariel_th), new Integer(R.drawable.a_ariel));
        mImageMap.put(new Integer(R.drawable.a_arsenal_th), new Integer(R.drawable.a_arsenal));
        mImageMap.put(new Integer(R.drawable.a_at_t_th), new Integer(R.drawable.a_at_t));
        mImageMap.put(new Integer(R.drawable.a_atari_th), new Integer(R.drawable.a_atari));
        mImageMap.put(new Integer(R.drawable.a_bacardi_th), new Integer(R.drawable.a_bacardi));
        mImageMap.put(new Integer(R.drawable.a_burger_king_th), new Integer(R.drawable.a_burger_king));
        mImageMap.put(new Integer(R.drawable.a_cartoon_network_th), new Integer(R.drawable.a_cartoon_network));
        mImageMap.put(new Integer(R.drawable.a_chupa_chups_th), new Integer(R.drawable.a_chupa_chups));
        mImageMap.put(new Integer(R.drawable.a_dove_th), new Integer(R.drawable.a_dove));
        mImageMap.put(new Integer(R.drawable.a_fedora_th), new Integer(R.drawable.a_fedora));
        mImageMap.put(new Integer(R.drawable.a_foot_locker_th), new Integer(R.drawable.a_foot_locker));
        mImageMap.put(new Integer(R.drawable.a_hilton_th), new Integer(R.drawable.a_hilton));
        mImageMap.put(new Integer(R.drawable.a_holiday_inn_th), new Integer(R.drawable.a_holiday_inn));
        mImageMap.put(new Integer(R.drawable.a_johnnie_walker_th), new Integer(R.drawable.a_johnnie_walker));
        mImageMap.put(new Integer(R.drawable.a_lacoste_th), new Integer(R.drawable.a_lacoste));
        mImageMap.put(new Integer(R.drawable.a_logitech_th), new Integer(R.drawable.a_logitech));
        mImageMap.put(new Integer(R.drawable.a_master_card_th), new Integer(R.drawable.a_master_card));
        mImageMap.put(new Integer(R.drawable.a_michelin_th), new Integer(R.drawable.a_michelin));
        mImageMap.put(new Integer(R.drawable.a_nasa_th), new Integer(R.drawable.a_nasa));
        mImageMap.put(new Integer(R.drawable.a_nba_th), new Integer(R.drawable.a_nba));
        mImageMap.put(new Integer(R.drawable.a_nestle_th), new Integer(R.drawable.a_nestle));
        mImageMap.put(new Integer(R.drawable.a_nvidia_th), new Integer(R.drawable.a_nvidia));
        mImageMap.put(new Integer(R.drawable.a_playboy_th), new Integer(R.drawable.a_playboy));
        mImageMap.put(new Integer(R.drawable.a_playstation_th), new Integer(R.drawable.a_playstation));
        mImageMap.put(new Integer(R.drawable.a_pringles_th), new Integer(R.drawable.a_pringles));
        mImageMap.put(new Integer(R.drawable.a_sony_ericsson_th), new Integer(R.drawable.a_sony_ericsson));
        mImageMap.put(new Integer(R.drawable.a_starbucks_th), new Integer(R.drawable.a_starbucks));
        mImageMap.put(new Integer(R.drawable.a_swarovski_th), new Integer(R.drawable.a_swarovski));
        mImageMap.put(new Integer(R.drawable.a_toblerone_th), new Integer(R.drawable.a_toblerone));
        mImageMap.put(new Integer(R.drawable.a_ubisoft_th), new Integer(R.drawable.a_ubisoft));
        mImageMap.put(new Integer(R.drawable.a_ups_th), new Integer(R.drawable.a_ups));
        mImageMap.put(new Integer(R.drawable.a_wella_th), new Integer(R.drawable.a_wella));
        mImageMap.put(new Integer(R.drawable.a_winamp_th), new Integer(R.drawable.a_winamp));
        mImageMap.put(new Integer(R.drawable.a_xbox_th), new Integer(R.drawable.a_xbox));
        mImageMap.put(new Integer(R.drawable.a_yahoo_th), new Integer(R.drawable.a_yahoo));


        mImageMap.put(new Integer(R.drawable.b_barclays_th), new Integer(R.drawable.b_barclays));
        mImageMap.put(new Integer(R.drawable.b_chicago_bulls_th), new Integer(R.drawable.b_chicago_bulls));
        mImageMap.put(new Integer(R.drawable.b_dr_oetker_th), new Integer(R.drawable.b_dr_oetker));
        mImageMap.put(new Integer(R.drawable.b_firefox_th), new Integer(R.drawable.b_firefox));
        mImageMap.put(new Integer(R.drawable.b_msn_th), new Integer(R.drawable.b_msn));
        mImageMap.put(new Integer(R.drawable.b_paramount_th), new Integer(R.drawable.b_paramount));
        mImageMap.put(new Integer(R.drawable.b_pizza_hut_th), new Integer(R.drawable.b_pizza_hut));
        mImageMap.put(new Integer(R.drawable.b_red_hat_th), new Integer(R.drawable.b_red_hat));
        mImageMap.put(new Integer(R.drawable.b_rolling_stones_th), new Integer(R.drawable.b_rolling_stones));
        mImageMap.put(new Integer(R.drawable.b_skype_th), new Integer(R.drawable.b_skype));
        mImageMap.put(new Integer(R.drawable.b_sun_microsystems_th), new Integer(R.drawable.b_sun_microsystems));
        mImageMap.put(new Integer(R.drawable.b_taco_bell_th), new Integer(R.drawable.b_taco_bell));
        mImageMap.put(new Integer(R.drawable.b_warner_bros_th), new Integer(R.drawable.b_warner_bros));

        // Private preferences file whose boolean entries are keyed by answer text. It is read once
        // here, so flags written later reach the grid only if the caller also updates
        // mAnsweredMap.
        SharedPreferences preferences =  actvity.getSharedPreferences("answers",Context.MODE_PRIVATE);

        // An answer with no stored flag defaults to false, so on a first run every indicator shows
        // off. If two thumbnails shared an answer string they would share one flag.
        for (String entry : mMap.values()){
           mAnsweredMap.put(entry, preferences.getBoolean(entry, false));
        }
    }

    /**
     * One cell per mThumbs entry, which is 99.
     */
    public int getCount() {
        return mThumbs.length;
    }

    /**
     * No item objects are exposed; the cell's id and tag carry the thumbnail id instead.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every position reports id 0, so the adapter offers no stable ids.
     */
    public long getItemId(int position) {
        return 0;
    }

    // builds a grid cell holding the logo, the answered indicator and the lock overlay
    
    public View getView(int position, View convertView, ViewGroup parent) {
        // Either a new cell built below or the recycled one passed in. Both paths end with the
        // same three children, which are then rebound.
        RelativeLayout rl = null;
        
        // A new cell is assembled only when no view is handed back for reuse. The layout work
        // therefore happens once per cell, and later binds only change images and visibility.
        if (convertView == null) {  // if it's not recycled, initialize some attributes
            rl = new RelativeLayout(mContext);
            ImageView imageView = new ImageView(mContext);
            ImageView imageIndicator= new ImageView(mContext);
            ImageView imageLock= new ImageView(mContext);
            // The lock image is set once at creation; binding only toggles its visibility.
            imageLock.setImageResource(R.drawable.katinarche);

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(8, 8, 8, 8);
            // The child ids are set, but getView itself finds the children by index rather than by
            // these ids.
            imageView.setId(2);
            
            imageIndicator.setId(3);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The thumbnail is added first, so it is child 0. The indicator is child 1 and the
            // lock is child 2. The getChildAt calls below depend on this order, and any change
            // must be made in both places.
            rl.addView(imageView, params1);
            
            // Fixed cell size of 85 by 85, given in raw pixels, so the cell's physical size
            // changes with screen density.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    85, 85);
            
            rl.setLayoutParams(params);
            
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The answered indicator sits centred at the bottom edge, over the lower part of the
            // logo.
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            
            rl.addView(imageIndicator, params2);
            
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            
            // The lock is centred over the whole cell so it covers the logo when shown.
            params3.addRule(RelativeLayout.CENTER_IN_PARENT);
            
            rl.addView(imageLock, params3);
            imageLock.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A new cell starts unlocked; the level switch below then sets the real state.
            imageLock.setVisibility(View.GONE);
        } else { // recycle
        	
          // A recycled cell still carries the images and lock state of its last position, so
          // everything below must be set again on every bind.
          rl = (RelativeLayout) convertView;          
        }
        
        // The three children are looked up by their insertion order: thumbnail, indicator, lock.
        ImageView imageView = (ImageView) rl.getChildAt(0);
        ImageView imageIndicator = (ImageView) rl.getChildAt(1);
        ImageView imageLock = (ImageView) rl.getChildAt(2);
        
        // Positions at or below the cutoff stay open. Level 1 opens positions 0 to 35 (36 logos),
        // level 2 opens 0 to 64 (65), level 3 opens 0 to 84 (85), level 4 opens 0 to 94 (95), and
        // level 5 opens all 99. Any other value matches no case and leaves the lock as it was,
        // which is GONE on a new cell and the previous state on a recycled one.
        switch (mLevel) {
        case 1: 
        	// For example, at level 1, position 35 is the last open cell, and position 36 (the
        	// 37th logo) gets the lock shown.
        	if (position>35) {
		        imageLock.setVisibility(View.VISIBLE);
	     	} else {	
	        	imageLock.setVisibility(View.GONE);  				
			}
        	break;
        case 2: 
        	if (position>64) {
		        imageLock.setVisibility(View.VISIBLE);
	     	} else {	
	        	imageLock.setVisibility(View.GONE);  				
			}
        	break;       
        case 3: 
        	if (position>84) {
		        imageLock.setVisibility(View.VISIBLE);
	     	} else {	
	        	imageLock.setVisibility(View.GONE);  				
			}
        	break;      
        case 4: 
        	if (position>94) {
		        imageLock.setVisibility(View.VISIBLE);
	     	} else {	
	        	imageLock.setVisibility(View.GONE);  				
			}
        	break;      
        // The top level hides the lock at every position, including positions 95 to 98, which
        // level 4 still locks.
        case 5: 
        	imageLock.setVisibility(View.GONE);  				
        	break;      
    	}
        	
        // The thumbnail id is stored as a tag on the image, the indicator and the cell, so a view
        // taken from the grid can be mapped back to its answer and full image.
        imageView.setTag(mThumbs[position]);
        
        // The thumbnail id leads to the answer text, which in turn is the key for the answered
        // flag.
        String key = mMap.get(mThumbs[position]);
        // Unboxing requires the answer to be present in mAnsweredMap; a missing key would throw
        // here instead of falling back to false.
        boolean b = mAnsweredMap.get(key).booleanValue();

        imageView.setImageResource(mThumbs[position]);
        
        // The answered state picks one of the platform's on/off indicator drawables, and the
        // recycled indicator is always overwritten.
        if (b) {
        	imageIndicator.setImageResource(android.R.drawable.button_onoff_indicator_on);
        } else {
        	imageIndicator.setImageResource(android.R.drawable.button_onoff_indicator_off);
        }
        imageIndicator.setTag(mThumbs[position]);
        
        // The cell's id and tag are both set to the thumbnail resource id, so code holding the
        // cell can recover which logo it shows without knowing its position.
        rl.setId(mThumbs[position]);
        rl.setTag(mThumbs[position]);
        
        return rl;
    }

    // references to our images
    public Integer[] mThumbs = {
        R.drawable.one_adobe_th, R.drawable.one_amd_th, R.drawable.b_skype_th, R.drawable.one_android_th,
        R.drawable.one_audi_th, R.drawable.one_bmw_th, R.drawable.one_carrefour_th, R.drawable.one_chanel_th, 
        R.drawable.one_chrome_th , R.drawable.one_converse_th ,R.drawable.one_f1_th, R.drawable.one_intel_th, 
        R.drawable.one_java_th, R.drawable.one_kfc_th, R.drawable.b_warner_bros_th, R.drawable.one_lg_th, 
        R.drawable.one_louis_vuitton_th, R.drawable.one_mc_donald_th, R.drawable.b_firefox_th, R.drawable.b_msn_th,
        R.drawable.one_motorola_th, R.drawable.one_nike_th, R.drawable.a_johnnie_walker_th, R.drawable.a_lacoste_th,     
        R.drawable.a_logitech_th, R.drawable.a_master_card_th, R.drawable.a_michelin_th, R.drawable.a_nasa_th,  
        R.drawable.a_nba_th, R.drawable.one_pepsi_th, R.drawable.one_puma_th, R.drawable.one_red_bull_th,  
        R.drawable.one_shell_th, R.drawable.one_twitter_th, R.drawable.one_un_th, R.drawable.one_unicef_th,  
        R.drawable.one_vodafone_th, R.drawable.one_wikipedia_th, R.drawable.one_windows_th,
        
        R.drawable.two_adidas_th, R.drawable.two_alfaromeo_th, R.drawable.two_american_airlines_th, 
        R.drawable.two_avast_th, R.drawable.two_bridgestone_th, R.drawable.two_ericsson_th, 
        R.drawable.two_ferrari_th, R.drawable.two_goodyear_th, R.drawable.two_ing_th,   
        R.drawable.two_lamborghini_th, R.drawable.two_lexus_th, R.drawable.two_mazda_th, R.drawable.two_mitsubishi_th,  
        R.drawable.two_subaru_th, R.drawable.two_toyota_th, R.drawable.two_ubuntu_th, R.drawable.two_unicredit_th,  
        R.drawable.two_united_th, R.drawable.two_vlc_th, R.drawable.two_volkswagen_th, R.drawable.a_nvidia_th,  
        R.drawable.a_playboy_th, R.drawable.a_playstation_th, R.drawable.a_pringles_th, R.drawable.a_sony_ericsson_th,  
        R.drawable.a_starbucks_th, R.drawable.a_yahoo_th, R.drawable.a_xbox_th, R.drawable.b_chicago_bulls_th, 
        R.drawable.a_ups_th, R.drawable.two_yamaha_th,
        
        R.drawable.a_allianz_th, R.drawable.a_ariel_th, R.drawable.a_arsenal_th, 
        R.drawable.a_at_t_th, R.drawable.a_atari_th, R.drawable.a_bacardi_th, R.drawable.a_burger_king_th,
        R.drawable.a_cartoon_network_th, R.drawable.a_chupa_chups_th, R.drawable.a_fedora_th, R.drawable.a_foot_locker_th,
        R.drawable.a_hilton_th, R.drawable.a_holiday_inn_th, R.drawable.a_swarovski_th,
        R.drawable.a_ubisoft_th, R.drawable.a_wella_th, R.drawable.a_winamp_th, 
        R.drawable.b_barclays_th, R.drawable.b_dr_oetker_th, R.drawable.b_red_hat_th, R.drawable.b_rolling_stones_th, 
        
        R.drawable.b_sun_microsystems_th, R.drawable.b_taco_bell_th, R.drawable.two_walmart_th, 
    	R.drawable.b_paramount_th, R.drawable.b_pizza_hut_th, 
        R.drawable.a_dove_th, R.drawable.a_nestle_th, R.drawable.a_toblerone_th
    };
}
