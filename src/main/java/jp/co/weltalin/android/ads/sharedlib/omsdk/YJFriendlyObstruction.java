package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.view.View;

/**
 * 障害物を表すFriendlyObstructionのラッパー。
 * 同じviewのオブストラクションは当クラスのequals()で等価とみなされる。
 */
public class YJFriendlyObstruction {

    /** 障害物として設定するview */
    public final View view;

    /** オブストラクションの種類 */
    public final YJFriendlyObstructionType obstructionType;

    /** オブストラクションの詳細な理由 */
    public final String detailedReason;

    /**
     * コンストラクタ
     * @param view 設定するview
     * @param obstructionType オブストラクトの種類
     * @param detailedReason 詳細な理由
     */
    public YJFriendlyObstruction(View view, YJFriendlyObstructionType obstructionType, String detailedReason) {
        // view must be non-null, because hashCode dereferences it.
        this.view = view;
        this.obstructionType = obstructionType;
        this.detailedReason = detailedReason;
    }

    /**
     * viewによる等価判定とする
     * @param obj 判定対象
     * @return 同じであればtrue、異なればfalse
     */
    @Override
    public final boolean equals(Object obj) {
        // Compares views by identity and ignores type and reason, so a set keeps one entry per
        // view.
        return (obj instanceof YJFriendlyObstruction) && ((YJFriendlyObstruction) obj).view == this.view;
    }

    /**
     * @return Viewのハッシュコード
     */
    @Override
    public final int hashCode() {
        // Consistent with equals, which looks only at the view.
        return view.hashCode();
    }

}
