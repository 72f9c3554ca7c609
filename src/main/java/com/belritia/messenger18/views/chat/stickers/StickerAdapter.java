/*
 * Supplies a four-page ViewPager with one sticker-set fragment per page, pairing each page
 * position with a title from TITLES and with one of four tables of drawable IDs and image URLs.
 * The constructor injects a SharedPreferencesHelper, which getItem later queries with the user ID
 * and a title to decide whether the last two sets start locked. getCount and getPageTitle both
 * read TITLES, so that array fixes the number of pages and each page's label. getItem maps
 * positions to tables through an explicit switch instead.
 */
package com.belritia.messenger18.views.chat.stickers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belritia.messenger18.Messenger;
import com.belritia.messenger18.R;
import com.belritia.messenger18.utils.SharedPreferencesHelper;

import javax.inject.Inject;

public class StickerAdapter extends FragmentPagerAdapter {

    /**
     * Index 0 to 3 is the page position, and getItem passes TITLES[position] both to the fragment
     * and to the purchase lookup; reordering this array moves labels and lookups but not the
     * switch's choice of table.
     */
    public static final String[] TITLES = {"Emoty 1", "Goofy mix 42", "Adventurous Steve", "Larry the Mouse"};
    /**
     * Holds the same two titles that getItem treats as lockable at positions 2 and 3, but getItem
     * reads TITLES, not this array.
     */
    public static final String[] PREMIUM_TITLES = {"Adventurous Steve", "Larry the Mouse"};
    /**
     * Passed together with a title to getHasPaidStickerSet, so purchase flags are looked up per
     * user.
     */
    private String userID;

    /**
     * Filled by the inject call in the constructor and null until then; getItem dereferences it
     * for positions 2 and 3.
     */
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Field initializers, including the four sticker tables, run after super(fm) and before this
     * body, so the whole adapter is in place once inject returns.
     */
    public StickerAdapter(String userID, Messenger application, FragmentManager fm) {
        super(fm);
        this.userID = userID;
        application.getDependencyComponent().inject(this);
    }

    /**
     * Each row is {drawable resource ID, image URL}; column 0 must be an int resource ID and
     * column 1 a String, the types StickerSetAdapter casts them to. This free set has 15 rows.
     */
    private final Object[][] stickers1 = {
            {R.drawable.sticker_emoticon1_cash,
                    "http://stickers-cdn.example/sticker/emoticons1/cash.png"},
            {R.drawable.sticker_emoticon1_closed_mouth,
                    "http://stickers-cdn.example/sticker/emoticons1/closed-mouth.png"},
            {R.drawable.sticker_emoticon1_cry, "http://stickers-cdn.example/sticker/emoticons1/cry.png"},
            {R.drawable.sticker_emoticon1_devil, "http://stickers-cdn.example/sticker/emoticons1/devil.png"},
            {R.drawable.sticker_emoticon1_inlove, "http://stickers-cdn.example/sticker/emoticons1/inlove.png"},
            {R.drawable.sticker_emoticon1_kissed, "http://stickers-cdn.example/sticker/emoticons1/kissed.png"},
            {R.drawable.sticker_emoticon1_lol, "http://stickers-cdn.example/sticker/emoticons1/lol.png"},
            {R.drawable.sticker_emoticon1_oneeye, "http://stickers-cdn.example/sticker/emoticons1/oneeye.png"},
            {R.drawable.sticker_emoticon1_saint, "http://stickers-cdn.example/sticker/emoticons1/saint.png"},
            {R.drawable.sticker_emoticon1_scared, "http://stickers-cdn.example/sticker/emoticons1/scared.png"},
            {R.drawable.sticker_emoticon1_sick, "http://stickers-cdn.example/sticker/emoticons1/sick.png"},
            {R.drawable.sticker_emoticon1_sing, "http://stickers-cdn.example/sticker/emoticons1/sing.png"},
            {R.drawable.sticker_emoticon1_smile_tongue,
                    "http://stickers-cdn.example/sticker/emoticons1/smile-tongue.png"},
            {R.drawable.sticker_emoticon1_worried, "http://stickers-cdn.example/sticker/emoticons1/worried.png"},
            {R.drawable.sticker_emoticon1_yaaay, "http://stickers-cdn.example/sticker/emoticons1/yaaay.png"},
    };

    /**
     * Second free set, with 16 rows in the same {drawable ID, URL} layout.
     */
    private final Object[][] stickers2 = {
            {R.drawable.sticker_emoticon2_bandit, "http://stickers-cdn.example/sticker/emoticons2/bandit.png"},
            {R.drawable.sticker_emoticon2_bandit_cowboy,
                    "http://stickers-cdn.example/sticker/emoticons2/bandit-cowboy.png"},
            {R.drawable.sticker_emoticon2_bomb, "http://stickers-cdn.example/sticker/emoticons2/bomb.png"},
            {R.drawable.sticker_emoticon2_clown, "http://stickers-cdn.example/sticker/emoticons2/clown.png"},
            {R.drawable.sticker_emoticon2_crazy, "http://stickers-cdn.example/sticker/emoticons2/crazy.png"},
            {R.drawable.sticker_emoticon2_eat, "http://stickers-cdn.example/sticker/emoticons2/eat.png"},
            {R.drawable.sticker_emoticon2_guerila, "http://stickers-cdn.example/sticker/emoticons2/guerila.png"},
            {R.drawable.sticker_emoticon2_help, "http://stickers-cdn.example/sticker/emoticons2/help.png"},
            {R.drawable.sticker_emoticon2_hi_scared, "http://stickers-cdn.example/sticker/emoticons2/hi-scared.png"},
            {R.drawable.sticker_emoticon2_irish_patrick,
                    "http://stickers-cdn.example/sticker/emoticons2/irish-patrick.png"},
            {R.drawable.sticker_emoticon2_mars, "http://stickers-cdn.example/sticker/emoticons2/mars.png"},
            {R.drawable.sticker_emoticon2_pirate, "http://stickers-cdn.example/sticker/emoticons2/pirate.png"},
            {R.drawable.sticker_emoticon2_santa, "http://stickers-cdn.example/sticker/emoticons2/santa.png"},
            {R.drawable.sticker_emoticon2_shout, "http://stickers-cdn.example/sticker/emoticons2/shout.png"},
            {R.drawable.sticker_emoticon2_space_devil,
                    "http://stickers-cdn.example/sticker/emoticons2/space-devil.png"},
            {R.drawable.sticker_emoticon2_whaaat, "http://stickers-cdn.example/sticker/emoticons2/whaaat.png"},
    };

    /**
     * 19 rows, shown at position 2 under TITLES[2] and locked unless the stored purchase flag for
     * that title is true.
     */
    private final Object[][] stickersUnicorns = {
            {R.drawable.sticker_unicorn_baloon, "http://stickers-cdn.example/sticker/unicorns/baloon.png"},
            {R.drawable.sticker_unicorn_bath, "http://stickers-cdn.example/sticker/unicorns/bath.png"},
            {R.drawable.sticker_unicorn_bike, "http://stickers-cdn.example/sticker/unicorns/bike.png"},
            {R.drawable.sticker_unicorn_coctail, "http://stickers-cdn.example/sticker/unicorns/coctail.png"},
            {R.drawable.sticker_unicorn_cry, "http://stickers-cdn.example/sticker/unicorns/cry.png"},
            {R.drawable.sticker_unicorn_flower, "http://stickers-cdn.example/sticker/unicorns/flower.png"},
            {R.drawable.sticker_unicorn_gift, "http://stickers-cdn.example/sticker/unicorns/gift.png"},
            {R.drawable.sticker_unicorn_icecream, "http://stickers-cdn.example/sticker/unicorns/icecream.png"},
            {R.drawable.sticker_unicorn_late, "http://stickers-cdn.example/sticker/unicorns/late.png"},
            {R.drawable.sticker_unicorn_music, "http://stickers-cdn.example/sticker/unicorns/music.png"},
            {R.drawable.sticker_unicorn_party, "http://stickers-cdn.example/sticker/unicorns/party.png"},
            {R.drawable.sticker_unicorn_relax, "http://stickers-cdn.example/sticker/unicorns/relax.png"},
            {R.drawable.sticker_unicorn_relax1, "http://stickers-cdn.example/sticker/unicorns/relax1.png"},
            {R.drawable.sticker_unicorn_scared, "http://stickers-cdn.example/sticker/unicorns/scared.png"},
            {R.drawable.sticker_unicorn_skate, "http://stickers-cdn.example/sticker/unicorns/skate.png"},
            {R.drawable.sticker_unicorn_sleep, "http://stickers-cdn.example/sticker/unicorns/sleep.png"},
            {R.drawable.sticker_unicorn_star, "http://stickers-cdn.example/sticker/unicorns/star.png"},
            {R.drawable.sticker_unicorn_strong, "http://stickers-cdn.example/sticker/unicorns/strong.png"},
            {R.drawable.sticker_unicorn_tired, "http://stickers-cdn.example/sticker/unicorns/tired.png"}
    };

    /**
     * 16 rows, shown at position 3 under TITLES[3] and locked in the same way.
     */
    private final Object[][] stickersMice = {
            {R.drawable.sticker_mice_angel, "http://stickers-cdn.example/sticker/mice/angel.png"},
            {R.drawable.sticker_mice_angel1, "http://stickers-cdn.example/sticker/mice/angel1.png"},
            {R.drawable.sticker_mice_angry, "http://stickers-cdn.example/sticker/mice/angry.png"},
            {R.drawable.sticker_mice_content, "http://stickers-cdn.example/sticker/mice/content.png"},
            {R.drawable.sticker_mice_content1, "http://stickers-cdn.example/sticker/mice/content1.png"},
            {R.drawable.sticker_mice_happy, "http://stickers-cdn.example/sticker/mice/happy.png"},
            {R.drawable.sticker_mice_hihi, "http://stickers-cdn.example/sticker/mice/hihi.png"},
            {R.drawable.sticker_mice_inlove, "http://stickers-cdn.example/sticker/mice/inlove.png"},
            {R.drawable.sticker_mice_lol, "http://stickers-cdn.example/sticker/mice/lol.png"},
            {R.drawable.sticker_mice_scared, "http://stickers-cdn.example/sticker/mice/scared.png"},
            {R.drawable.sticker_mice_sleepy, "http://stickers-cdn.example/sticker/mice/sleepy.png"},
            {R.drawable.sticker_mice_smile, "http://stickers-cdn.example/sticker/mice/smile.png"},
            {R.drawable.sticker_mice_suprised, "http://stickers-cdn.example/sticker/mice/suprised.png"},
            {R.drawable.sticker_mice_wave, "http://stickers-cdn.example/sticker/mice/wave.png"},
            {R.drawable.sticker_mice_whitesmile, "http://stickers-cdn.example/sticker/mice/whitesmile.png"},
            {R.drawable.sticker_mice_yes, "http://stickers-cdn.example/sticker/mice/yes.png"},
    };

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so the
     * lock flag computed here reflects the stored purchase state when the page is first built, not
     * later purchases.
     */
    @Override
    public Fragment getItem(int position) {
        StickerSetBase fr;
        switch (position) {
            case 0:
                fr = StickerSetBase.newInstance(stickers1, TITLES[0], false);
                break;
            case 1:
                fr = StickerSetBase.newInstance(stickers2, TITLES[1], false);
                break;
            case 2:
                // The lock flag is the negation of the paid flag: if getHasPaidStickerSet returns
                // false for this user and title, the fragment receives locked = true.
                fr = StickerSetBase.newInstance(stickersUnicorns, TITLES[2], !sharedPreferencesHelper.getHasPaidStickerSet(userID, TITLES[2]));
                break;
            case 3:
                fr = StickerSetBase.newInstance(stickersMice, TITLES[3], !sharedPreferencesHelper.getHasPaidStickerSet(userID, TITLES[3]));
                break;
            // getCount returns 4, so pager calls never land here; any other position falls back to
            // the first free set instead of returning null.
            default:
                fr = StickerSetBase.newInstance(stickers1, TITLES[0], false);
                break;
        }
        return fr;
    }

    /**
     * Tied to TITLES.length; adding a fifth title without a matching case would make position 4
     * show stickers1 through the default branch.
     */
    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     * No bounds check: a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
