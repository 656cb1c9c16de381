/*
 * Builds and checks a Japanese regional grid mesh code from a latitude and longitude, and turns a
 * code back into the center of its cell. The constructor splits the position into six nested
 * levels and joins the digit groups. It then checks that the result is all digits, has a supported
 * length and lies in the first-level range. getLevel takes the level from the code length. getSpec
 * walks the levels up to that one, sums each level's south-west offset in seconds, and adds half a
 * cell.
 */
package unnamed;

public final class MeshCode extends BaseCode {
    public final String code;

    public MeshCode(LatLon latLon) {
        super();
        double lat = latLon.lat;
        
        // Accepts latitudes from 20 to 46 degrees inclusive. The first-level check below is
        // narrower: 46.0 gives the digits 69, which are rejected there.
        if (!(20.0 <= lat && lat <= 46.0)) {
            Checks.throwIllegalArgument("緯度が不正: actual=", latLon, ".lat");
            throw null;
        }
        
        double lon = latLon.lon;
        
        // Accepts longitudes from 122 to 154 degrees inclusive. 154.0 gives the first-level digits
        // 54, which the range check below rejects.
        if (!(122.0 <= lon && lon <= 154.0)) {
            Checks.throwIllegalArgument("経度が不正: actual=", latLon, ".lon");
            throw null;
        }
        
        // First level: 40 minutes of latitude by one degree of longitude
        double latMinutes = lat * 60.0;
        // Example: lat 35.0 is 2100 minutes, which gives 2100 / 40 = 52 for the first two digits
        // and leaves 20 minutes for the lower levels.
        double latMinutesRest = latMinutes % 40.0;
        double lonOffset = lon - 100.0;
        // Longitude digits count the whole degrees above 100, so lon 139.0 gives 39 and the first
        // group 5239. Both parts have two digits for every accepted input.
        int lonDegrees = (int) lonOffset;
        String first = "" + (int) (latMinutes / 40.0) + lonDegrees;
        // Second level: 5 minutes by 7.5 minutes
        double lonMinutesRest = (lonOffset - lonDegrees) * 60.0;
        // Continuing the example, 20 / 5 = 4 and 0 / 7.5 = 0 give the second group 40. Each digit
        // runs from 0 to 7, because 40 / 5 and 60 / 7.5 are both 8.
        String second = "" + (int) (latMinutesRest / 5.0) + (int) (lonMinutesRest / 7.5);
        // Third level: 30 seconds by 45 seconds
        double latSeconds = latMinutesRest % 5.0 * 60.0;
        double latSecondsRest = latSeconds % 30.0;
        double lonSeconds = lonMinutesRest % 7.5 * 60.0;
        double lonSecondsRest = lonSeconds % 45.0;
        String third = "" + (int) (latSeconds / 30.0) + (int) (lonSeconds / 45.0);
        // Levels four to six split each cell into quarters numbered 1 to 4
        double latQuarterRest = latSecondsRest % 15.0;
        double lonQuarterRest = lonSecondsRest % 22.5;
        // Quarters are numbered row * 2 + column + 1: 1 is south-west, 2 south-east, 3 north-west
        // and 4 north-east. The example point lies on cell corners and gets 1 at levels four to
        // six.
        String fourth = String.valueOf((int) (latSecondsRest / 15.0) * 2 + (int) (lonSecondsRest / 22.5) + 1);
        String fifth = String.valueOf((int) (latQuarterRest / 7.5) * 2 + (int) (lonQuarterRest / 11.25) + 1);
        String sixth = String.valueOf((int) (latQuarterRest % 7.5 / 3.75) * 2 + (int) (lonQuarterRest % 11.25 / 5.625) + 1);
        
        String meshCode = StringFormat.joinCodes(first, second, third, fourth, fifth).append(sixth).toString();
        
        this.code = meshCode;
        
        for (int i = 0; i < this.code.length(); i++) {
            if (!Character.isDigit(this.code.charAt(i))) {
                ThrowHelper.throwError("不正なメッシュコード: 数字ではない文字が含まれています。");
                throw null;
            }
        }
        
        // Rejects any length that getLevel does not map, which is anything other than 4, 6, 8, 9,
        // 10 or 11 characters.
        if (getLevel() == -1) {
            ThrowHelper.throwError("不正なメッシュコード: サポート外のメッシュレベルです。");
            throw null;
        }
        
        // Reads the first-level digits back from the stored code. A latitude part of 30 to 68 and
        // a longitude part of 22 to 53 are accepted.
        String codeSubstring = this.code.substring(0, 2);
        int firstPart = Integer.parseInt(codeSubstring);
        
        String codeSubstring2 = this.code.substring(2, 4);
        int secondPart = Integer.parseInt(codeSubstring2);
        
        boolean validRange = (30 <= firstPart && firstPart < 69) && 
                            (22 <= secondPart && secondPart < 54);
        
        if (!validRange) {
            ThrowHelper.throwError("不正なメッシュコード: 日本地域メッシュコードの範囲外です。");
            throw null;
        }
    }

    @Override
    public final LatLon getSpec() {
        // Each pair is half the cell height and width in seconds at that level. For example, 1200
        // and 1800 are half of a 40-minute by one-degree first-level cell, so adding them to the
        // corner gives the center.
        ValuePair spec = null;
        
        switch (getLevel()) {
            case 1:
                spec = new ValuePair(1200.0, 1800.0);
                break;
            case 2:
                spec = new ValuePair(150.0, 225.0);
                break;
            case 3:
                spec = new ValuePair(15.0, 22.5);
                break;
            case 4:
                spec = new ValuePair(7.5, 11.25);
                break;
            case 5:
                spec = new ValuePair(3.75, 5.625);
                break;
            case 6:
                spec = new ValuePair(1.875, 2.8125);
                break;
            default:
                throw new PlayerException("メッシュレベルは1以上, 6以下である必要があります。実際のレベルは" + getLevel() + "です。");
        }
        
        double latBase = ((Number) spec.first).doubleValue();
        double lonBase = ((Number) spec.second).doubleValue();
        
        double currentLat = 0.0;
        double currentLon = 0.0;
        
        int currentLevel = 1;
        
        // Offsets add up in seconds from level 1 to the code's own level, and the method returns
        // there, so digits beyond that level are never read.
        while (currentLevel < 7) {
            double latAdd = 0.0;
            double lonAdd = 0.0;
            
            String code = this.code;
            
            switch (currentLevel) {
                case 1:
                    // Level 1 example: code 5239 gives 52 * 2400 = 124800 seconds of latitude and
                    // (39 + 100) * 3600 = 500400 seconds of longitude, which is the cell's
                    // south-west corner.
                    latAdd = Double.parseDouble(code.substring(0, 2)) * 2400.0;
                    lonAdd = (Double.parseDouble(code.substring(2, 4)) + 100.0) * 3600.0;
                    break;
                    
                case 2:
                    // Each second-level digit steps 5 minutes (300 s) north or 7.5 minutes (450 s)
                    // east. The third-level digits below step 30 and 45 seconds.
                    latAdd = 5.0 * ((double)Double.parseDouble(code.substring(4, 5)) * 60.0);
                    lonAdd = 7.5 * ((double)Double.parseDouble(code.substring(5, 6)) * 60.0);
                    break;
                    
                case 3:
                    latAdd = 0.5 * ((double)Double.parseDouble(code.substring(6, 7)) * 60.0);
                    lonAdd = 0.75 * ((double)Double.parseDouble(code.substring(7, 8)) * 60.0);
                    break;
                    
                case 4:
                    char gridCode4 = code.charAt(8);
                    
                    // Digits 3 and 4 move to the northern half, and 2 and 4 to the eastern half.
                    // Any other character falls to the defaults, which match 4.
                    switch (gridCode4) {
                        case '1':
                        case '2':
                            latAdd = 0.0;
                            break;
                        case '3':
                        case '4':
                            latAdd = 15.0;
                            break;
                        default:
                            latAdd = 15.0;
                            break;
                    }
                    
                    switch (gridCode4) {
                        case '1':
                        case '3':
                            lonAdd = 0.0;
                            break;
                        case '2':
                        case '4':
                            lonAdd = 22.5;
                            break;
                        default:
                            lonAdd = 22.5;
                            break;
                    }
                    break;
                    
                case 5:
                    char gridCode5 = code.charAt(9);
                    
                    switch (gridCode5) {
                        case '1':
                        case '2':
                            latAdd = 0.0;
                            break;
                        case '3':
                        case '4':
                            latAdd = 7.5;
                            break;
                        default:
                            latAdd = 7.5;
                            break;
                    }
                    
                    switch (gridCode5) {
                        case '1':
                        case '3':
                            lonAdd = 0.0;
                            break;
                        case '2':
                        case '4':
                            lonAdd = 11.25;
                            break;
                        default:
                            lonAdd = 11.25;
                            break;
                    }
                    break;
                    
                case 6:
                    char gridCode6 = code.charAt(10);
                    
                    switch (gridCode6) {
                        case '1':
                        case '2':
                            latAdd = 0.0;
                            break;
                        case '3':
                        case '4':
                            latAdd = 3.75;
                            break;
                        default:
                            latAdd = 3.75;
                            break;
                    }
                    
                    switch (gridCode6) {
                        case '1':
                        case '3':
                            lonAdd = 0.0;
                            break;
                        case '2':
                        case '4':
                            lonAdd = 5.625;
                            break;
                        default:
                            lonAdd = 5.625;
                            break;
                    }
                    break;
                    
                default:
                    throw new PlayerException(StringFormat.format("メッシュレベルは1以上, 6以下である必要があります。実際のレベルは", currentLevel, "です。"));
            }
            
            currentLat += latAdd;
            currentLon += lonAdd;
            
            if (currentLevel == getLevel()) {
                // For 5239 this gives (124800 + 1200) / 3600 = 35.0 and (500400 + 1800) / 3600 =
                // 139.5, the cell center in degrees.
                double finalLat = (currentLat + latBase) / 3600.0;
                double finalLon = (currentLon + lonBase) / 3600.0;
                return new LatLon(finalLat, finalLon);
            }
            
            currentLevel++;
        }
        
        ThrowHelper.throwNotFound("メッシュの中心点を取得出来ません");
        return null;
    }

    @Override
    public final String getKey() {
        return this.code;
    }

    public final int getLevel() {
        // Lengths follow the digits per level: 4 for level 1, two more each for levels 2 and 3,
        // and one more each for levels 4 to 6.
        switch (this.code.length()) {
            case 4:
                return 1;
            case 6:
                return 2;
            case 8:
                return 3;
            case 9:
                return 4;
            case 10:
                return 5;
            case 11:
                return 6;
            default:
                return -1;
        }
    }
}
