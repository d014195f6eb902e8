package com.example.com.hq.xectw;

public final class R {

    public static final class anim {

        public static final int anim_select = 0x7f040000;

        public static final int popup_anim_in = 0x7f040001;

        public static final int popup_anim_out = 0x7f040002;

        public static final int progress_round = 0x7f040003;

        public static final int umeng_socialize_fade_in = 0x7f040004;

        public static final int umeng_socialize_fade_out = 0x7f040005;

        public static final int umeng_socialize_shareboard_animation_in = 0x7f040006;

        public static final int umeng_socialize_shareboard_animation_out = 0x7f040007;

        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040008;

        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040009;
    }

    public static final class attr {
    }

    public static final class color {

        public static final int add_ads = 0x7f08003b;

        public static final int ads_text = 0x7f08003a;

        public static final int background = 0x7f080000;

        public static final int btn_login = 0x7f080022;

        public static final int car_ads = 0x7f08002d;

        public static final int car_bottom_bg = 0x7f080031;

        public static final int car_bottom_price = 0x7f080030;

        public static final int car_btn = 0x7f080032;

        public static final int car_name = 0x7f08002c;

        public static final int car_price = 0x7f08002e;

        public static final int car_title = 0x7f08002f;

        public static final int change_text = 0x7f080041;

        public static final int collect_normal = 0x7f080038;

        public static final int collect_press = 0x7f080039;

        public static final int confirm_payicon = 0x7f080040;

        public static final int confirm_price = 0x7f08003f;

        public static final int confirm_totalprice = 0x7f08003e;

        public static final int det_collect = 0x7f080018;

        public static final int det_name = 0x7f080017;

        public static final int det_nums = 0x7f080019;

        public static final int det_price = 0x7f08001b;

        public static final int det_select_bg = 0x7f08001e;

        public static final int det_shop_text = 0x7f080016;

        public static final int det_sroce = 0x7f08001a;

        public static final int det_text_normal = 0x7f08001c;

        public static final int det_text_press = 0x7f08001d;

        public static final int dis_bg = 0x7f08001f;

        public static final int edit_text = 0x7f08003c;

        public static final int forget_title = 0x7f080023;

        public static final int goods_ads = 0x7f080013;

        public static final int goods_name = 0x7f080012;

        public static final int goods_num = 0x7f080014;

        public static final int goods_price = 0x7f080015;

        public static final int identifyingcode_bg_normal = 0x7f080027;

        public static final int identifyingcode_bg_press = 0x7f080026;

        public static final int identifyingcode_normal = 0x7f080028;

        public static final int identifyingcode_press = 0x7f080029;

        public static final int login_bg = 0x7f080021;

        public static final int login_title = 0x7f080020;

        public static final int main_text = 0x7f080007;

        public static final int mysorce = 0x7f080033;

        public static final int order_btn = 0x7f080036;

        public static final int order_name = 0x7f080037;

        public static final int order_price = 0x7f080035;

        public static final int order_text = 0x7f080034;

        public static final int orderdet_text_name = 0x7f080042;

        public static final int orderdet_text_storename = 0x7f080043;

        public static final int recommend = 0x7f080008;

        public static final int reg_text = 0x7f080025;

        public static final int reg_title = 0x7f080024;

        public static final int search_bg = 0x7f08002b;

        public static final int search_cancel = 0x7f08002a;

        public static final int select_bg = 0x7f080009;

        public static final int set_text = 0x7f08003d;

        public static final int shop_about = 0x7f080010;

        public static final int shop_ads = 0x7f08000e;

        public static final int shop_fee = 0x7f080011;

        public static final int shop_name = 0x7f08000d;

        public static final int shop_num = 0x7f08000f;

        public static final int text = 0x7f080002;

        public static final int text_normal = 0x7f080003;

        public static final int text_press = 0x7f080004;

        public static final int title = 0x7f080005;

        public static final int title_text = 0x7f080006;

        public static final int umeng_socialize_color_group = 0x7f080045;

        public static final int umeng_socialize_comments_bg = 0x7f080044;

        public static final int umeng_socialize_divider = 0x7f080048;

        public static final int umeng_socialize_edit_bg = 0x7f08004f;

        public static final int umeng_socialize_grid_divider_line = 0x7f080050;

        public static final int umeng_socialize_list_item_bgcolor = 0x7f080047;

        public static final int umeng_socialize_list_item_textcolor = 0x7f080046;

        public static final int umeng_socialize_text_friends_list = 0x7f08004b;

        public static final int umeng_socialize_text_share_content = 0x7f08004c;

        public static final int umeng_socialize_text_time = 0x7f080049;

        public static final int umeng_socialize_text_title = 0x7f08004a;

        public static final int umeng_socialize_text_ucenter = 0x7f08004e;

        public static final int umeng_socialize_ucenter_bg = 0x7f08004d;

        public static final int username = 0x7f08000a;

        public static final int userphone = 0x7f08000b;

        public static final int usertext = 0x7f08000c;

        public static final int view = 0x7f080001;
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 0x7f050000;

        public static final int activity_vertical_margin = 0x7f050001;

        public static final int ads_add_text = 0x7f05003f;

        public static final int ads_name = 0x7f05003b;

        public static final int ads_phone = 0x7f05003c;

        public static final int ads_text = 0x7f05003d;

        public static final int adstext = 0x7f05003e;

        public static final int alphabet_size = 0x7f05054d;

        public static final int back_height = 0x7f050013;

        public static final int back_width = 0x7f050012;

        public static final int car_ads = 0x7f05002f;

        public static final int car_bottom_price = 0x7f050030;

        public static final int car_btn = 0x7f050031;

        public static final int car_name = 0x7f05002e;

        public static final int centertext = 0x7f05000f;

        public static final int det_collect = 0x7f050025;

        public static final int det_dis_name = 0x7f050029;

        public static final int det_dis_text = 0x7f05002a;

        public static final int det_name = 0x7f050024;

        public static final int det_nums = 0x7f050026;

        public static final int det_price = 0x7f050027;

        public static final int det_shop_text = 0x7f050023;

        public static final int det_text = 0x7f050028;

        public static final int det_viewPager_height = 0x7f050006;

        public static final int detimage_height = 0x7f050008;

        public static final int dis_price = 0x7f050033;

        public static final int goods_ads = 0x7f050020;

        public static final int goods_name = 0x7f05001f;

        public static final int goods_price = 0x7f050022;

        public static final int goods_text = 0x7f050021;

        public static final int icon_hei = 0x7f050011;

        public static final int icon_wid = 0x7f050010;

        public static final int image_height = 0x7f050019;

        public static final int image_height_w = 0x7f05001b;

        public static final int image_width = 0x7f050018;

        public static final int image_width_w = 0x7f05001a;

        public static final int layx1 = 0x7f05004d;

        public static final int layx10 = 0x7f050056;

        public static final int layx100 = 0x7f0500b0;

        public static final int layx101 = 0x7f0500b1;

        public static final int layx102 = 0x7f0500b2;

        public static final int layx103 = 0x7f0500b3;

        public static final int layx104 = 0x7f0500b4;

        public static final int layx105 = 0x7f0500b5;

        public static final int layx106 = 0x7f0500b6;

        public static final int layx107 = 0x7f0500b7;

        public static final int layx108 = 0x7f0500b8;

        public static final int layx109 = 0x7f0500b9;

        public static final int layx11 = 0x7f050057;

        public static final int layx110 = 0x7f0500ba;

        public static final int layx111 = 0x7f0500bb;

        public static final int layx112 = 0x7f0500bc;

        public static final int layx113 = 0x7f0500bd;

        public static final int layx114 = 0x7f0500be;

        public static final int layx115 = 0x7f0500bf;

        public static final int layx116 = 0x7f0500c0;

        public static final int layx117 = 0x7f0500c1;

        public static final int layx118 = 0x7f0500c2;

        public static final int layx119 = 0x7f0500c3;

        public static final int layx12 = 0x7f050058;

        public static final int layx120 = 0x7f0500c4;

        public static final int layx121 = 0x7f0500c5;

        public static final int layx122 = 0x7f0500c6;

        public static final int layx123 = 0x7f0500c7;

        public static final int layx124 = 0x7f0500c8;

        public static final int layx125 = 0x7f0500c9;

        public static final int layx126 = 0x7f0500ca;

        public static final int layx127 = 0x7f0500cb;

        public static final int layx128 = 0x7f0500cc;

        public static final int layx129 = 0x7f0500cd;

        public static final int layx13 = 0x7f050059;

        public static final int layx130 = 0x7f0500ce;

        public static final int layx131 = 0x7f0500cf;

        public static final int layx132 = 0x7f0500d0;

        public static final int layx133 = 0x7f0500d1;

        public static final int layx134 = 0x7f0500d2;

        public static final int layx135 = 0x7f0500d3;

        public static final int layx136 = 0x7f0500d4;

        public static final int layx137 = 0x7f0500d5;

        public static final int layx138 = 0x7f0500d6;

        public static final int layx139 = 0x7f0500d7;

        public static final int layx14 = 0x7f05005a;

        public static final int layx140 = 0x7f0500d8;

        public static final int layx141 = 0x7f0500d9;

        public static final int layx142 = 0x7f0500da;

        public static final int layx143 = 0x7f0500db;

        public static final int layx144 = 0x7f0500dc;

        public static final int layx145 = 0x7f0500dd;

        public static final int layx146 = 0x7f0500de;

        public static final int layx147 = 0x7f0500df;

        public static final int layx148 = 0x7f0500e0;

        public static final int layx149 = 0x7f0500e1;

        public static final int layx15 = 0x7f05005b;

        public static final int layx150 = 0x7f0500e2;

        public static final int layx151 = 0x7f0500e3;

        public static final int layx152 = 0x7f0500e4;

        public static final int layx153 = 0x7f0500e5;

        public static final int layx154 = 0x7f0500e6;

        public static final int layx155 = 0x7f0500e7;

        public static final int layx156 = 0x7f0500e8;

        public static final int layx157 = 0x7f0500e9;

        public static final int layx158 = 0x7f0500ea;

        public static final int layx159 = 0x7f0500eb;

        public static final int layx16 = 0x7f05005c;

        public static final int layx160 = 0x7f0500ec;

        public static final int layx161 = 0x7f0500ed;

        public static final int layx162 = 0x7f0500ee;

        public static final int layx163 = 0x7f0500ef;

        public static final int layx164 = 0x7f0500f0;

        public static final int layx165 = 0x7f0500f1;

        public static final int layx166 = 0x7f0500f2;

        public static final int layx167 = 0x7f0500f3;

        public static final int layx168 = 0x7f0500f4;

        public static final int layx169 = 0x7f0500f5;

        public static final int layx17 = 0x7f05005d;

        public static final int layx170 = 0x7f0500f6;

        public static final int layx171 = 0x7f0500f7;

        public static final int layx172 = 0x7f0500f8;

        public static final int layx173 = 0x7f0500f9;

        public static final int layx174 = 0x7f0500fa;

        public static final int layx175 = 0x7f0500fb;

        public static final int layx176 = 0x7f0500fc;

        public static final int layx177 = 0x7f0500fd;

        public static final int layx178 = 0x7f0500fe;

        public static final int layx179 = 0x7f0500ff;

        public static final int layx18 = 0x7f05005e;

        public static final int layx180 = 0x7f050100;

        public static final int layx181 = 0x7f050101;

        public static final int layx182 = 0x7f050102;

        public static final int layx183 = 0x7f050103;

        public static final int layx184 = 0x7f050104;

        public static final int layx185 = 0x7f050105;

        public static final int layx186 = 0x7f050106;

        public static final int layx187 = 0x7f050107;

        public static final int layx188 = 0x7f050108;

        public static final int layx189 = 0x7f050109;

        public static final int layx19 = 0x7f05005f;

        public static final int layx190 = 0x7f05010a;

        public static final int layx191 = 0x7f05010b;

        public static final int layx192 = 0x7f05010c;

        public static final int layx193 = 0x7f05010d;

        public static final int layx194 = 0x7f05010e;

        public static final int layx195 = 0x7f05010f;

        public static final int layx196 = 0x7f050110;

        public static final int layx197 = 0x7f050111;

        public static final int layx198 = 0x7f050112;

        public static final int layx199 = 0x7f050113;

        public static final int layx2 = 0x7f05004e;

        public static final int layx20 = 0x7f050060;

        public static final int layx200 = 0x7f050114;

        public static final int layx201 = 0x7f050115;

        public static final int layx202 = 0x7f050116;

        public static final int layx203 = 0x7f050117;

        public static final int layx204 = 0x7f050118;

        public static final int layx205 = 0x7f050119;

        public static final int layx206 = 0x7f05011a;

        public static final int layx207 = 0x7f05011b;

        public static final int layx208 = 0x7f05011c;

        public static final int layx209 = 0x7f05011d;

        public static final int layx21 = 0x7f050061;

        public static final int layx210 = 0x7f05011e;

        public static final int layx211 = 0x7f05011f;

        public static final int layx212 = 0x7f050120;

        public static final int layx213 = 0x7f050121;

        public static final int layx214 = 0x7f050122;

        public static final int layx215 = 0x7f050123;

        public static final int layx216 = 0x7f050124;

        public static final int layx217 = 0x7f050125;

        public static final int layx218 = 0x7f050126;

        public static final int layx219 = 0x7f050127;

        public static final int layx22 = 0x7f050062;

        public static final int layx220 = 0x7f050128;

        public static final int layx221 = 0x7f050129;

        public static final int layx222 = 0x7f05012a;

        public static final int layx223 = 0x7f05012b;

        public static final int layx224 = 0x7f05012c;

        public static final int layx225 = 0x7f05012d;

        public static final int layx226 = 0x7f05012e;

        public static final int layx227 = 0x7f05012f;

        public static final int layx228 = 0x7f050130;

        public static final int layx229 = 0x7f050131;

        public static final int layx23 = 0x7f050063;

        public static final int layx230 = 0x7f050132;

        public static final int layx231 = 0x7f050133;

        public static final int layx232 = 0x7f050134;

        public static final int layx233 = 0x7f050135;

        public static final int layx234 = 0x7f050136;

        public static final int layx235 = 0x7f050137;

        public static final int layx236 = 0x7f050138;

        public static final int layx237 = 0x7f050139;

        public static final int layx238 = 0x7f05013a;

        public static final int layx239 = 0x7f05013b;

        public static final int layx24 = 0x7f050064;

        public static final int layx240 = 0x7f05013c;

        public static final int layx241 = 0x7f05013d;

        public static final int layx242 = 0x7f05013e;

        public static final int layx243 = 0x7f05013f;

        public static final int layx244 = 0x7f050140;

        public static final int layx245 = 0x7f050141;

        public static final int layx246 = 0x7f050142;

        public static final int layx247 = 0x7f050143;

        public static final int layx248 = 0x7f050144;

        public static final int layx249 = 0x7f050145;

        public static final int layx25 = 0x7f050065;

        public static final int layx250 = 0x7f050146;

        public static final int layx251 = 0x7f050147;

        public static final int layx252 = 0x7f050148;

        public static final int layx253 = 0x7f050149;

        public static final int layx254 = 0x7f05014a;

        public static final int layx255 = 0x7f05014b;

        public static final int layx256 = 0x7f05014c;

        public static final int layx257 = 0x7f05014d;

        public static final int layx258 = 0x7f05014e;

        public static final int layx259 = 0x7f05014f;

        public static final int layx26 = 0x7f050066;

        public static final int layx260 = 0x7f050150;

        public static final int layx261 = 0x7f050151;

        public static final int layx262 = 0x7f050152;

        public static final int layx263 = 0x7f050153;

        public static final int layx264 = 0x7f050154;

        public static final int layx265 = 0x7f050155;

        public static final int layx266 = 0x7f050156;

        public static final int layx267 = 0x7f050157;

        public static final int layx268 = 0x7f050158;

        public static final int layx269 = 0x7f050159;

        public static final int layx27 = 0x7f050067;

        public static final int layx270 = 0x7f05015a;

        public static final int layx271 = 0x7f05015b;

        public static final int layx272 = 0x7f05015c;

        public static final int layx273 = 0x7f05015d;

        public static final int layx274 = 0x7f05015e;

        public static final int layx275 = 0x7f05015f;

        public static final int layx276 = 0x7f050160;

        public static final int layx277 = 0x7f050161;

        public static final int layx278 = 0x7f050162;

        public static final int layx279 = 0x7f050163;

        public static final int layx28 = 0x7f050068;

        public static final int layx280 = 0x7f050164;

        public static final int layx281 = 0x7f050165;

        public static final int layx282 = 0x7f050166;

        public static final int layx283 = 0x7f050167;

        public static final int layx284 = 0x7f050168;

        public static final int layx285 = 0x7f050169;

        public static final int layx286 = 0x7f05016a;

        public static final int layx287 = 0x7f05016b;

        public static final int layx288 = 0x7f05016c;

        public static final int layx289 = 0x7f05016d;

        public static final int layx29 = 0x7f050069;

        public static final int layx290 = 0x7f05016e;

        public static final int layx291 = 0x7f05016f;

        public static final int layx292 = 0x7f050170;

        public static final int layx293 = 0x7f050171;

        public static final int layx294 = 0x7f050172;

        public static final int layx295 = 0x7f050173;

        public static final int layx296 = 0x7f050174;

        public static final int layx297 = 0x7f050175;

        public static final int layx298 = 0x7f050176;

        public static final int layx299 = 0x7f050177;

        public static final int layx3 = 0x7f05004f;

        public static final int layx30 = 0x7f05006a;

        public static final int layx300 = 0x7f050178;

        public static final int layx301 = 0x7f050179;

        public static final int layx302 = 0x7f05017a;

        public static final int layx303 = 0x7f05017b;

        public static final int layx304 = 0x7f05017c;

        public static final int layx305 = 0x7f05017d;

        public static final int layx306 = 0x7f05017e;

        public static final int layx307 = 0x7f05017f;

        public static final int layx308 = 0x7f050180;

        public static final int layx309 = 0x7f050181;

        public static final int layx31 = 0x7f05006b;

        public static final int layx310 = 0x7f050182;

        public static final int layx311 = 0x7f050183;

        public static final int layx312 = 0x7f050184;

        public static final int layx313 = 0x7f050185;

        public static final int layx314 = 0x7f050186;

        public static final int layx315 = 0x7f050187;

        public static final int layx316 = 0x7f050188;

        public static final int layx317 = 0x7f050189;

        public static final int layx318 = 0x7f05018a;

        public static final int layx319 = 0x7f05018b;

        public static final int layx32 = 0x7f05006c;

        public static final int layx320 = 0x7f05018c;

        public static final int layx321 = 0x7f05018d;

        public static final int layx322 = 0x7f05018e;

        public static final int layx323 = 0x7f05018f;

        public static final int layx324 = 0x7f050190;

        public static final int layx325 = 0x7f050191;

        public static final int layx326 = 0x7f050192;

        public static final int layx327 = 0x7f050193;

        public static final int layx328 = 0x7f050194;

        public static final int layx329 = 0x7f050195;

        public static final int layx33 = 0x7f05006d;

        public static final int layx330 = 0x7f050196;

        public static final int layx331 = 0x7f050197;

        public static final int layx332 = 0x7f050198;

        public static final int layx333 = 0x7f050199;

        public static final int layx334 = 0x7f05019a;

        public static final int layx335 = 0x7f05019b;

        public static final int layx336 = 0x7f05019c;

        public static final int layx337 = 0x7f05019d;

        public static final int layx338 = 0x7f05019e;

        public static final int layx339 = 0x7f05019f;

        public static final int layx34 = 0x7f05006e;

        public static final int layx340 = 0x7f0501a0;

        public static final int layx341 = 0x7f0501a1;

        public static final int layx342 = 0x7f0501a2;

        public static final int layx343 = 0x7f0501a3;

        public static final int layx344 = 0x7f0501a4;

        public static final int layx345 = 0x7f0501a5;

        public static final int layx346 = 0x7f0501a6;

        public static final int layx347 = 0x7f0501a7;

        public static final int layx348 = 0x7f0501a8;

        public static final int layx349 = 0x7f0501a9;

        public static final int layx35 = 0x7f05006f;

        public static final int layx350 = 0x7f0501aa;

        public static final int layx351 = 0x7f0501ab;

        public static final int layx352 = 0x7f0501ac;

        public static final int layx353 = 0x7f0501ad;

        public static final int layx354 = 0x7f0501ae;

        public static final int layx355 = 0x7f0501af;

        public static final int layx356 = 0x7f0501b0;

        public static final int layx357 = 0x7f0501b1;

        public static final int layx358 = 0x7f0501b2;

        public static final int layx359 = 0x7f0501b3;

        public static final int layx36 = 0x7f050070;

        public static final int layx360 = 0x7f0501b4;

        public static final int layx361 = 0x7f0501b5;

        public static final int layx362 = 0x7f0501b6;

        public static final int layx363 = 0x7f0501b7;

        public static final int layx364 = 0x7f0501b8;

        public static final int layx365 = 0x7f0501b9;

        public static final int layx366 = 0x7f0501ba;

        public static final int layx367 = 0x7f0501bb;

        public static final int layx368 = 0x7f0501bc;

        public static final int layx369 = 0x7f0501bd;

        public static final int layx37 = 0x7f050071;

        public static final int layx370 = 0x7f0501be;

        public static final int layx371 = 0x7f0501bf;

        public static final int layx372 = 0x7f0501c0;

        public static final int layx373 = 0x7f0501c1;

        public static final int layx374 = 0x7f0501c2;

        public static final int layx375 = 0x7f0501c3;

        public static final int layx376 = 0x7f0501c4;

        public static final int layx377 = 0x7f0501c5;

        public static final int layx378 = 0x7f0501c6;

        public static final int layx379 = 0x7f0501c7;

        public static final int layx38 = 0x7f050072;

        public static final int layx380 = 0x7f0501c8;

        public static final int layx381 = 0x7f0501c9;

        public static final int layx382 = 0x7f0501ca;

        public static final int layx383 = 0x7f0501cb;

        public static final int layx384 = 0x7f0501cc;

        public static final int layx385 = 0x7f0501cd;

        public static final int layx386 = 0x7f0501ce;

        public static final int layx387 = 0x7f0501cf;

        public static final int layx388 = 0x7f0501d0;

        public static final int layx389 = 0x7f0501d1;

        public static final int layx39 = 0x7f050073;

        public static final int layx390 = 0x7f0501d2;

        public static final int layx391 = 0x7f0501d3;

        public static final int layx392 = 0x7f0501d4;

        public static final int layx393 = 0x7f0501d5;

        public static final int layx394 = 0x7f0501d6;

        public static final int layx395 = 0x7f0501d7;

        public static final int layx396 = 0x7f0501d8;

        public static final int layx397 = 0x7f0501d9;

        public static final int layx398 = 0x7f0501da;

        public static final int layx399 = 0x7f0501db;

        public static final int layx4 = 0x7f050050;

        public static final int layx40 = 0x7f050074;

        public static final int layx400 = 0x7f0501dc;

        public static final int layx401 = 0x7f0501dd;

        public static final int layx402 = 0x7f0501de;

        public static final int layx403 = 0x7f0501df;

        public static final int layx404 = 0x7f0501e0;

        public static final int layx405 = 0x7f0501e1;

        public static final int layx406 = 0x7f0501e2;

        public static final int layx407 = 0x7f0501e3;

        public static final int layx408 = 0x7f0501e4;

        public static final int layx409 = 0x7f0501e5;

        public static final int layx41 = 0x7f050075;

        public static final int layx410 = 0x7f0501e6;

        public static final int layx411 = 0x7f0501e7;

        public static final int layx412 = 0x7f0501e8;

        public static final int layx413 = 0x7f0501e9;

        public static final int layx414 = 0x7f0501ea;

        public static final int layx415 = 0x7f0501eb;

        public static final int layx416 = 0x7f0501ec;

        public static final int layx417 = 0x7f0501ed;

        public static final int layx418 = 0x7f0501ee;

        public static final int layx419 = 0x7f0501ef;

        public static final int layx42 = 0x7f050076;

        public static final int layx420 = 0x7f0501f0;

        public static final int layx421 = 0x7f0501f1;

        public static final int layx422 = 0x7f0501f2;

        public static final int layx423 = 0x7f0501f3;

        public static final int layx424 = 0x7f0501f4;

        public static final int layx425 = 0x7f0501f5;

        public static final int layx426 = 0x7f0501f6;

        public static final int layx427 = 0x7f0501f7;

        public static final int layx428 = 0x7f0501f8;

        public static final int layx429 = 0x7f0501f9;

        public static final int layx43 = 0x7f050077;

        public static final int layx430 = 0x7f0501fa;

        public static final int layx431 = 0x7f0501fb;

        public static final int layx432 = 0x7f0501fc;

        public static final int layx433 = 0x7f0501fd;

        public static final int layx434 = 0x7f0501fe;

        public static final int layx435 = 0x7f0501ff;

        public static final int layx436 = 0x7f050200;

        public static final int layx437 = 0x7f050201;

        public static final int layx438 = 0x7f050202;

        public static final int layx439 = 0x7f050203;

        public static final int layx44 = 0x7f050078;

        public static final int layx440 = 0x7f050204;

        public static final int layx441 = 0x7f050205;

        public static final int layx442 = 0x7f050206;

        public static final int layx443 = 0x7f050207;

        public static final int layx444 = 0x7f050208;

        public static final int layx445 = 0x7f050209;

        public static final int layx446 = 0x7f05020a;

        public static final int layx447 = 0x7f05020b;

        public static final int layx448 = 0x7f05020c;

        public static final int layx449 = 0x7f05020d;

        public static final int layx45 = 0x7f050079;

        public static final int layx450 = 0x7f05020e;

        public static final int layx451 = 0x7f05020f;

        public static final int layx452 = 0x7f050210;

        public static final int layx453 = 0x7f050211;

        public static final int layx454 = 0x7f050212;

        public static final int layx455 = 0x7f050213;

        public static final int layx456 = 0x7f050214;

        public static final int layx457 = 0x7f050215;

        public static final int layx458 = 0x7f050216;

        public static final int layx459 = 0x7f050217;

        public static final int layx46 = 0x7f05007a;

        public static final int layx460 = 0x7f050218;

        public static final int layx461 = 0x7f050219;

        public static final int layx462 = 0x7f05021a;

        public static final int layx463 = 0x7f05021b;

        public static final int layx464 = 0x7f05021c;

        public static final int layx465 = 0x7f05021d;

        public static final int layx466 = 0x7f05021e;

        public static final int layx467 = 0x7f05021f;

        public static final int layx468 = 0x7f050220;

        public static final int layx469 = 0x7f050221;

        public static final int layx47 = 0x7f05007b;

        public static final int layx470 = 0x7f050222;

        public static final int layx471 = 0x7f050223;

        public static final int layx472 = 0x7f050224;

        public static final int layx473 = 0x7f050225;

        public static final int layx474 = 0x7f050226;

        public static final int layx475 = 0x7f050227;

        public static final int layx476 = 0x7f050228;

        public static final int layx477 = 0x7f050229;

        public static final int layx478 = 0x7f05022a;

        public static final int layx479 = 0x7f05022b;

        public static final int layx48 = 0x7f05007c;

        public static final int layx480 = 0x7f05022c;

        public static final int layx481 = 0x7f05022d;

        public static final int layx482 = 0x7f05022e;

        public static final int layx483 = 0x7f05022f;

        public static final int layx484 = 0x7f050230;

        public static final int layx485 = 0x7f050231;

        public static final int layx486 = 0x7f050232;

        public static final int layx487 = 0x7f050233;

        public static final int layx488 = 0x7f050234;

        public static final int layx489 = 0x7f050235;

        public static final int layx49 = 0x7f05007d;

        public static final int layx490 = 0x7f050236;

        public static final int layx491 = 0x7f050237;

        public static final int layx492 = 0x7f050238;

        public static final int layx493 = 0x7f050239;

        public static final int layx494 = 0x7f05023a;

        public static final int layx495 = 0x7f05023b;

        public static final int layx496 = 0x7f05023c;

        public static final int layx497 = 0x7f05023d;

        public static final int layx498 = 0x7f05023e;

        public static final int layx499 = 0x7f05023f;

        public static final int layx5 = 0x7f050051;

        public static final int layx50 = 0x7f05007e;

        public static final int layx500 = 0x7f050240;

        public static final int layx501 = 0x7f050241;

        public static final int layx502 = 0x7f050242;

        public static final int layx503 = 0x7f050243;

        public static final int layx504 = 0x7f050244;

        public static final int layx505 = 0x7f050245;

        public static final int layx506 = 0x7f050246;

        public static final int layx507 = 0x7f050247;

        public static final int layx508 = 0x7f050248;

        public static final int layx509 = 0x7f050249;

        public static final int layx51 = 0x7f05007f;

        public static final int layx510 = 0x7f05024a;

        public static final int layx511 = 0x7f05024b;

        public static final int layx512 = 0x7f05024c;

        public static final int layx513 = 0x7f05024d;

        public static final int layx514 = 0x7f05024e;

        public static final int layx515 = 0x7f05024f;

        public static final int layx516 = 0x7f050250;

        public static final int layx517 = 0x7f050251;

        public static final int layx518 = 0x7f050252;

        public static final int layx519 = 0x7f050253;

        public static final int layx52 = 0x7f050080;

        public static final int layx520 = 0x7f050254;

        public static final int layx521 = 0x7f050255;

        public static final int layx522 = 0x7f050256;

        public static final int layx523 = 0x7f050257;

        public static final int layx524 = 0x7f050258;

        public static final int layx525 = 0x7f050259;

        public static final int layx526 = 0x7f05025a;

        public static final int layx527 = 0x7f05025b;

        public static final int layx528 = 0x7f05025c;

        public static final int layx529 = 0x7f05025d;

        public static final int layx53 = 0x7f050081;

        public static final int layx530 = 0x7f05025e;

        public static final int layx531 = 0x7f05025f;

        public static final int layx532 = 0x7f050260;

        public static final int layx533 = 0x7f050261;

        public static final int layx534 = 0x7f050262;

        public static final int layx535 = 0x7f050263;

        public static final int layx536 = 0x7f050264;

        public static final int layx537 = 0x7f050265;

        public static final int layx538 = 0x7f050266;

        public static final int layx539 = 0x7f050267;

        public static final int layx54 = 0x7f050082;

        public static final int layx540 = 0x7f050268;

        public static final int layx541 = 0x7f050269;

        public static final int layx542 = 0x7f05026a;

        public static final int layx543 = 0x7f05026b;

        public static final int layx544 = 0x7f05026c;

        public static final int layx545 = 0x7f05026d;

        public static final int layx546 = 0x7f05026e;

        public static final int layx547 = 0x7f05026f;

        public static final int layx548 = 0x7f050270;

        public static final int layx549 = 0x7f050271;

        public static final int layx55 = 0x7f050083;

        public static final int layx550 = 0x7f050272;

        public static final int layx551 = 0x7f050273;

        public static final int layx552 = 0x7f050274;

        public static final int layx553 = 0x7f050275;

        public static final int layx554 = 0x7f050276;

        public static final int layx555 = 0x7f050277;

        public static final int layx556 = 0x7f050278;

        public static final int layx557 = 0x7f050279;

        public static final int layx558 = 0x7f05027a;

        public static final int layx559 = 0x7f05027b;

        public static final int layx56 = 0x7f050084;

        public static final int layx560 = 0x7f05027c;

        public static final int layx561 = 0x7f05027d;

        public static final int layx562 = 0x7f05027e;

        public static final int layx563 = 0x7f05027f;

        public static final int layx564 = 0x7f050280;

        public static final int layx565 = 0x7f050281;

        public static final int layx566 = 0x7f050282;

        public static final int layx567 = 0x7f050283;

        public static final int layx568 = 0x7f050284;

        public static final int layx569 = 0x7f050285;

        public static final int layx57 = 0x7f050085;

        public static final int layx570 = 0x7f050286;

        public static final int layx571 = 0x7f050287;

        public static final int layx572 = 0x7f050288;

        public static final int layx573 = 0x7f050289;

        public static final int layx574 = 0x7f05028a;

        public static final int layx575 = 0x7f05028b;

        public static final int layx576 = 0x7f05028c;

        public static final int layx577 = 0x7f05028d;

        public static final int layx578 = 0x7f05028e;

        public static final int layx579 = 0x7f05028f;

        public static final int layx58 = 0x7f050086;

        public static final int layx580 = 0x7f050290;

        public static final int layx581 = 0x7f050291;

        public static final int layx582 = 0x7f050292;

        public static final int layx583 = 0x7f050293;

        public static final int layx584 = 0x7f050294;

        public static final int layx585 = 0x7f050295;

        public static final int layx586 = 0x7f050296;

        public static final int layx587 = 0x7f050297;

        public static final int layx588 = 0x7f050298;

        public static final int layx589 = 0x7f050299;

        public static final int layx59 = 0x7f050087;

        public static final int layx590 = 0x7f05029a;

        public static final int layx591 = 0x7f05029b;

        public static final int layx592 = 0x7f05029c;

        public static final int layx593 = 0x7f05029d;

        public static final int layx594 = 0x7f05029e;

        public static final int layx595 = 0x7f05029f;

        public static final int layx596 = 0x7f0502a0;

        public static final int layx597 = 0x7f0502a1;

        public static final int layx598 = 0x7f0502a2;

        public static final int layx599 = 0x7f0502a3;

        public static final int layx6 = 0x7f050052;

        public static final int layx60 = 0x7f050088;

        public static final int layx600 = 0x7f0502a4;

        public static final int layx601 = 0x7f0502a5;

        public static final int layx602 = 0x7f0502a6;

        public static final int layx603 = 0x7f0502a7;

        public static final int layx604 = 0x7f0502a8;

        public static final int layx605 = 0x7f0502a9;

        public static final int layx606 = 0x7f0502aa;

        public static final int layx607 = 0x7f0502ab;

        public static final int layx608 = 0x7f0502ac;

        public static final int layx609 = 0x7f0502ad;

        public static final int layx61 = 0x7f050089;

        public static final int layx610 = 0x7f0502ae;

        public static final int layx611 = 0x7f0502af;

        public static final int layx612 = 0x7f0502b0;

        public static final int layx613 = 0x7f0502b1;

        public static final int layx614 = 0x7f0502b2;

        public static final int layx615 = 0x7f0502b3;

        public static final int layx616 = 0x7f0502b4;

        public static final int layx617 = 0x7f0502b5;

        public static final int layx618 = 0x7f0502b6;

        public static final int layx619 = 0x7f0502b7;

        public static final int layx62 = 0x7f05008a;

        public static final int layx620 = 0x7f0502b8;

        public static final int layx621 = 0x7f0502b9;

        public static final int layx622 = 0x7f0502ba;

        public static final int layx623 = 0x7f0502bb;

        public static final int layx624 = 0x7f0502bc;

        public static final int layx625 = 0x7f0502bd;

        public static final int layx626 = 0x7f0502be;

        public static final int layx627 = 0x7f0502bf;

        public static final int layx628 = 0x7f0502c0;

        public static final int layx629 = 0x7f0502c1;

        public static final int layx63 = 0x7f05008b;

        public static final int layx630 = 0x7f0502c2;

        public static final int layx631 = 0x7f0502c3;

        public static final int layx632 = 0x7f0502c4;

        public static final int layx633 = 0x7f0502c5;

        public static final int layx634 = 0x7f0502c6;

        public static final int layx635 = 0x7f0502c7;

        public static final int layx636 = 0x7f0502c8;

        public static final int layx637 = 0x7f0502c9;

        public static final int layx638 = 0x7f0502ca;

        public static final int layx639 = 0x7f0502cb;

        public static final int layx64 = 0x7f05008c;

        public static final int layx640 = 0x7f0502cc;

        public static final int layx641 = 0x7f0502cd;

        public static final int layx642 = 0x7f0502ce;

        public static final int layx643 = 0x7f0502cf;

        public static final int layx644 = 0x7f0502d0;

        public static final int layx645 = 0x7f0502d1;

        public static final int layx646 = 0x7f0502d2;

        public static final int layx647 = 0x7f0502d3;

        public static final int layx648 = 0x7f0502d4;

        public static final int layx649 = 0x7f0502d5;

        public static final int layx65 = 0x7f05008d;

        public static final int layx650 = 0x7f0502d6;

        public static final int layx651 = 0x7f0502d7;

        public static final int layx652 = 0x7f0502d8;

        public static final int layx653 = 0x7f0502d9;

        public static final int layx654 = 0x7f0502da;

        public static final int layx655 = 0x7f0502db;

        public static final int layx656 = 0x7f0502dc;

        public static final int layx657 = 0x7f0502dd;

        public static final int layx658 = 0x7f0502de;

        public static final int layx659 = 0x7f0502df;

        public static final int layx66 = 0x7f05008e;

        public static final int layx660 = 0x7f0502e0;

        public static final int layx661 = 0x7f0502e1;

        public static final int layx662 = 0x7f0502e2;

        public static final int layx663 = 0x7f0502e3;

        public static final int layx664 = 0x7f0502e4;

        public static final int layx665 = 0x7f0502e5;

        public static final int layx666 = 0x7f0502e6;

        public static final int layx667 = 0x7f0502e7;

        public static final int layx668 = 0x7f0502e8;

        public static final int layx669 = 0x7f0502e9;

        public static final int layx67 = 0x7f05008f;

        public static final int layx670 = 0x7f0502ea;

        public static final int layx671 = 0x7f0502eb;

        public static final int layx672 = 0x7f0502ec;

        public static final int layx673 = 0x7f0502ed;

        public static final int layx674 = 0x7f0502ee;

        public static final int layx675 = 0x7f0502ef;

        public static final int layx676 = 0x7f0502f0;

        public static final int layx677 = 0x7f0502f1;

        public static final int layx678 = 0x7f0502f2;

        public static final int layx679 = 0x7f0502f3;

        public static final int layx68 = 0x7f050090;

        public static final int layx680 = 0x7f0502f4;

        public static final int layx681 = 0x7f0502f5;

        public static final int layx682 = 0x7f0502f6;

        public static final int layx683 = 0x7f0502f7;

        public static final int layx684 = 0x7f0502f8;

        public static final int layx685 = 0x7f0502f9;

        public static final int layx686 = 0x7f0502fa;

        public static final int layx687 = 0x7f0502fb;

        public static final int layx688 = 0x7f0502fc;

        public static final int layx689 = 0x7f0502fd;

        public static final int layx69 = 0x7f050091;

        public static final int layx690 = 0x7f0502fe;

        public static final int layx691 = 0x7f0502ff;

        public static final int layx692 = 0x7f050300;

        public static final int layx693 = 0x7f050301;

        public static final int layx694 = 0x7f050302;

        public static final int layx695 = 0x7f050303;

        public static final int layx696 = 0x7f050304;

        public static final int layx697 = 0x7f050305;

        public static final int layx698 = 0x7f050306;

        public static final int layx699 = 0x7f050307;

        public static final int layx7 = 0x7f050053;

        public static final int layx70 = 0x7f050092;

        public static final int layx700 = 0x7f050308;

        public static final int layx701 = 0x7f050309;

        public static final int layx702 = 0x7f05030a;

        public static final int layx703 = 0x7f05030b;

        public static final int layx704 = 0x7f05030c;

        public static final int layx705 = 0x7f05030d;

        public static final int layx706 = 0x7f05030e;

        public static final int layx707 = 0x7f05030f;

        public static final int layx708 = 0x7f050310;

        public static final int layx709 = 0x7f050311;

        public static final int layx71 = 0x7f050093;

        public static final int layx710 = 0x7f050312;

        public static final int layx711 = 0x7f050313;

        public static final int layx712 = 0x7f050314;

        public static final int layx713 = 0x7f050315;

        public static final int layx714 = 0x7f050316;

        public static final int layx715 = 0x7f050317;

        public static final int layx716 = 0x7f050318;

        public static final int layx717 = 0x7f050319;

        public static final int layx718 = 0x7f05031a;

        public static final int layx719 = 0x7f05031b;

        public static final int layx72 = 0x7f050094;

        public static final int layx720 = 0x7f05031c;

        public static final int layx721 = 0x7f05031d;

        public static final int layx722 = 0x7f05031e;

        public static final int layx723 = 0x7f05031f;

        public static final int layx724 = 0x7f050320;

        public static final int layx725 = 0x7f050321;

        public static final int layx726 = 0x7f050322;

        public static final int layx727 = 0x7f050323;

        public static final int layx728 = 0x7f050324;

        public static final int layx729 = 0x7f050325;

        public static final int layx73 = 0x7f050095;

        public static final int layx730 = 0x7f050326;

        public static final int layx731 = 0x7f050327;

        public static final int layx732 = 0x7f050328;

        public static final int layx733 = 0x7f050329;

        public static final int layx734 = 0x7f05032a;

        public static final int layx735 = 0x7f05032b;

        public static final int layx736 = 0x7f05032c;

        public static final int layx737 = 0x7f05032d;

        public static final int layx738 = 0x7f05032e;

        public static final int layx739 = 0x7f05032f;

        public static final int layx74 = 0x7f050096;

        public static final int layx740 = 0x7f050330;

        public static final int layx741 = 0x7f050331;

        public static final int layx742 = 0x7f050332;

        public static final int layx743 = 0x7f050333;

        public static final int layx744 = 0x7f050334;

        public static final int layx745 = 0x7f050335;

        public static final int layx746 = 0x7f050336;

        public static final int layx747 = 0x7f050337;

        public static final int layx748 = 0x7f050338;

        public static final int layx749 = 0x7f050339;

        public static final int layx75 = 0x7f050097;

        public static final int layx750 = 0x7f05033a;

        public static final int layx751 = 0x7f05033b;

        public static final int layx752 = 0x7f05033c;

        public static final int layx753 = 0x7f05033d;

        public static final int layx754 = 0x7f05033e;

        public static final int layx755 = 0x7f05033f;

        public static final int layx756 = 0x7f050340;

        public static final int layx757 = 0x7f050341;

        public static final int layx758 = 0x7f050342;

        public static final int layx759 = 0x7f050343;

        public static final int layx76 = 0x7f050098;

        public static final int layx760 = 0x7f050344;

        public static final int layx761 = 0x7f050345;

        public static final int layx762 = 0x7f050346;

        public static final int layx763 = 0x7f050347;

        public static final int layx764 = 0x7f050348;

        public static final int layx765 = 0x7f050349;

        public static final int layx766 = 0x7f05034a;

        public static final int layx767 = 0x7f05034b;

        public static final int layx768 = 0x7f05034c;

        public static final int layx769 = 0x7f05034d;

        public static final int layx77 = 0x7f050099;

        public static final int layx770 = 0x7f05034e;

        public static final int layx771 = 0x7f05034f;

        public static final int layx772 = 0x7f050350;

        public static final int layx773 = 0x7f050351;

        public static final int layx774 = 0x7f050352;

        public static final int layx775 = 0x7f050353;

        public static final int layx776 = 0x7f050354;

        public static final int layx777 = 0x7f050355;

        public static final int layx778 = 0x7f050356;

        public static final int layx779 = 0x7f050357;

        public static final int layx78 = 0x7f05009a;

        public static final int layx780 = 0x7f050358;

        public static final int layx781 = 0x7f050359;

        public static final int layx782 = 0x7f05035a;

        public static final int layx783 = 0x7f05035b;

        public static final int layx784 = 0x7f05035c;

        public static final int layx785 = 0x7f05035d;

        public static final int layx786 = 0x7f05035e;

        public static final int layx787 = 0x7f05035f;

        public static final int layx788 = 0x7f050360;

        public static final int layx789 = 0x7f050361;

        public static final int layx79 = 0x7f05009b;

        public static final int layx790 = 0x7f050362;

        public static final int layx791 = 0x7f050363;

        public static final int layx792 = 0x7f050364;

        public static final int layx793 = 0x7f050365;

        public static final int layx794 = 0x7f050366;

        public static final int layx795 = 0x7f050367;

        public static final int layx796 = 0x7f050368;

        public static final int layx797 = 0x7f050369;

        public static final int layx798 = 0x7f05036a;

        public static final int layx799 = 0x7f05036b;

        public static final int layx8 = 0x7f050054;

        public static final int layx80 = 0x7f05009c;

        public static final int layx800 = 0x7f05036c;

        public static final int layx81 = 0x7f05009d;

        public static final int layx82 = 0x7f05009e;

        public static final int layx83 = 0x7f05009f;

        public static final int layx84 = 0x7f0500a0;

        public static final int layx85 = 0x7f0500a1;

        public static final int layx86 = 0x7f0500a2;

        public static final int layx87 = 0x7f0500a3;

        public static final int layx88 = 0x7f0500a4;

        public static final int layx89 = 0x7f0500a5;

        public static final int layx9 = 0x7f050055;

        public static final int layx90 = 0x7f0500a6;

        public static final int layx91 = 0x7f0500a7;

        public static final int layx92 = 0x7f0500a8;

        public static final int layx93 = 0x7f0500a9;

        public static final int layx94 = 0x7f0500aa;

        public static final int layx95 = 0x7f0500ab;

        public static final int layx96 = 0x7f0500ac;

        public static final int layx97 = 0x7f0500ad;

        public static final int layx98 = 0x7f0500ae;

        public static final int layx99 = 0x7f0500af;

        public static final int layy1 = 0x7f05036d;

        public static final int layy10 = 0x7f050376;

        public static final int layy100 = 0x7f0503d0;

        public static final int layy101 = 0x7f0503d1;

        public static final int layy102 = 0x7f0503d2;

        public static final int layy103 = 0x7f0503d3;

        public static final int layy104 = 0x7f0503d4;

        public static final int layy105 = 0x7f0503d5;

        public static final int layy106 = 0x7f0503d6;

        public static final int layy107 = 0x7f0503d7;

        public static final int layy108 = 0x7f0503d8;

        public static final int layy109 = 0x7f0503d9;

        public static final int layy11 = 0x7f050377;

        public static final int layy110 = 0x7f0503da;

        public static final int layy111 = 0x7f0503db;

        public static final int layy112 = 0x7f0503dc;

        public static final int layy113 = 0x7f0503dd;

        public static final int layy114 = 0x7f0503de;

        public static final int layy115 = 0x7f0503df;

        public static final int layy116 = 0x7f0503e0;

        public static final int layy117 = 0x7f0503e1;

        public static final int layy118 = 0x7f0503e2;

        public static final int layy119 = 0x7f0503e3;

        public static final int layy12 = 0x7f050378;

        public static final int layy120 = 0x7f0503e4;

        public static final int layy121 = 0x7f0503e5;

        public static final int layy122 = 0x7f0503e6;

        public static final int layy123 = 0x7f0503e7;

        public static final int layy124 = 0x7f0503e8;

        public static final int layy125 = 0x7f0503e9;

        public static final int layy126 = 0x7f0503ea;

        public static final int layy127 = 0x7f0503eb;

        public static final int layy128 = 0x7f0503ec;

        public static final int layy129 = 0x7f0503ed;

        public static final int layy13 = 0x7f050379;

        public static final int layy130 = 0x7f0503ee;

        public static final int layy131 = 0x7f0503ef;

        public static final int layy132 = 0x7f0503f0;

        public static final int layy133 = 0x7f0503f1;

        public static final int layy134 = 0x7f0503f2;

        public static final int layy135 = 0x7f0503f3;

        public static final int layy136 = 0x7f0503f4;

        public static final int layy137 = 0x7f0503f5;

        public static final int layy138 = 0x7f0503f6;

        public static final int layy139 = 0x7f0503f7;

        public static final int layy14 = 0x7f05037a;

        public static final int layy140 = 0x7f0503f8;

        public static final int layy141 = 0x7f0503f9;

        public static final int layy142 = 0x7f0503fa;

        public static final int layy143 = 0x7f0503fb;

        public static final int layy144 = 0x7f0503fc;

        public static final int layy145 = 0x7f0503fd;

        public static final int layy146 = 0x7f0503fe;

        public static final int layy147 = 0x7f0503ff;

        public static final int layy148 = 0x7f050400;

        public static final int layy149 = 0x7f050401;

        public static final int layy15 = 0x7f05037b;

        public static final int layy150 = 0x7f050402;

        public static final int layy151 = 0x7f050403;

        public static final int layy152 = 0x7f050404;

        public static final int layy153 = 0x7f050405;

        public static final int layy154 = 0x7f050406;

        public static final int layy155 = 0x7f050407;

        public static final int layy156 = 0x7f050408;

        public static final int layy157 = 0x7f050409;

        public static final int layy158 = 0x7f05040a;

        public static final int layy159 = 0x7f05040b;

        public static final int layy16 = 0x7f05037c;

        public static final int layy160 = 0x7f05040c;

        public static final int layy161 = 0x7f05040d;

        public static final int layy162 = 0x7f05040e;

        public static final int layy163 = 0x7f05040f;

        public static final int layy164 = 0x7f050410;

        public static final int layy165 = 0x7f050411;

        public static final int layy166 = 0x7f050412;

        public static final int layy167 = 0x7f050413;

        public static final int layy168 = 0x7f050414;

        public static final int layy169 = 0x7f050415;

        public static final int layy17 = 0x7f05037d;

        public static final int layy170 = 0x7f050416;

        public static final int layy171 = 0x7f050417;

        public static final int layy172 = 0x7f050418;

        public static final int layy173 = 0x7f050419;

        public static final int layy174 = 0x7f05041a;

        public static final int layy175 = 0x7f05041b;

        public static final int layy176 = 0x7f05041c;

        public static final int layy177 = 0x7f05041d;

        public static final int layy178 = 0x7f05041e;

        public static final int layy179 = 0x7f05041f;

        public static final int layy18 = 0x7f05037e;

        public static final int layy180 = 0x7f050420;

        public static final int layy181 = 0x7f050421;

        public static final int layy182 = 0x7f050422;

        public static final int layy183 = 0x7f050423;

        public static final int layy184 = 0x7f050424;

        public static final int layy185 = 0x7f050425;

        public static final int layy186 = 0x7f050426;

        public static final int layy187 = 0x7f050427;

        public static final int layy188 = 0x7f050428;

        public static final int layy189 = 0x7f050429;

        public static final int layy19 = 0x7f05037f;

        public static final int layy190 = 0x7f05042a;

        public static final int layy191 = 0x7f05042b;

        public static final int layy192 = 0x7f05042c;

        public static final int layy193 = 0x7f05042d;

        public static final int layy194 = 0x7f05042e;

        public static final int layy195 = 0x7f05042f;

        public static final int layy196 = 0x7f050430;

        public static final int layy197 = 0x7f050431;

        public static final int layy198 = 0x7f050432;

        public static final int layy199 = 0x7f050433;

        public static final int layy2 = 0x7f05036e;

        public static final int layy20 = 0x7f050380;

        public static final int layy200 = 0x7f050434;

        public static final int layy201 = 0x7f050435;

        public static final int layy202 = 0x7f050436;

        public static final int layy203 = 0x7f050437;

        public static final int layy204 = 0x7f050438;

        public static final int layy205 = 0x7f050439;

        public static final int layy206 = 0x7f05043a;

        public static final int layy207 = 0x7f05043b;

        public static final int layy208 = 0x7f05043c;

        public static final int layy209 = 0x7f05043d;

        public static final int layy21 = 0x7f050381;

        public static final int layy210 = 0x7f05043e;

        public static final int layy211 = 0x7f05043f;

        public static final int layy212 = 0x7f050440;

        public static final int layy213 = 0x7f050441;

        public static final int layy214 = 0x7f050442;

        public static final int layy215 = 0x7f050443;

        public static final int layy216 = 0x7f050444;

        public static final int layy217 = 0x7f050445;

        public static final int layy218 = 0x7f050446;

        public static final int layy219 = 0x7f050447;

        public static final int layy22 = 0x7f050382;

        public static final int layy220 = 0x7f050448;

        public static final int layy221 = 0x7f050449;

        public static final int layy222 = 0x7f05044a;

        public static final int layy223 = 0x7f05044b;

        public static final int layy224 = 0x7f05044c;

        public static final int layy225 = 0x7f05044d;

        public static final int layy226 = 0x7f05044e;

        public static final int layy227 = 0x7f05044f;

        public static final int layy228 = 0x7f050450;

        public static final int layy229 = 0x7f050451;

        public static final int layy23 = 0x7f050383;

        public static final int layy230 = 0x7f050452;

        public static final int layy231 = 0x7f050453;

        public static final int layy232 = 0x7f050454;

        public static final int layy233 = 0x7f050455;

        public static final int layy234 = 0x7f050456;

        public static final int layy235 = 0x7f050457;

        public static final int layy236 = 0x7f050458;

        public static final int layy237 = 0x7f050459;

        public static final int layy238 = 0x7f05045a;

        public static final int layy239 = 0x7f05045b;

        public static final int layy24 = 0x7f050384;

        public static final int layy240 = 0x7f05045c;

        public static final int layy241 = 0x7f05045d;

        public static final int layy242 = 0x7f05045e;

        public static final int layy243 = 0x7f05045f;

        public static final int layy244 = 0x7f050460;

        public static final int layy245 = 0x7f050461;

        public static final int layy246 = 0x7f050462;

        public static final int layy247 = 0x7f050463;

        public static final int layy248 = 0x7f050464;

        public static final int layy249 = 0x7f050465;

        public static final int layy25 = 0x7f050385;

        public static final int layy250 = 0x7f050466;

        public static final int layy251 = 0x7f050467;

        public static final int layy252 = 0x7f050468;

        public static final int layy253 = 0x7f050469;

        public static final int layy254 = 0x7f05046a;

        public static final int layy255 = 0x7f05046b;

        public static final int layy256 = 0x7f05046c;

        public static final int layy257 = 0x7f05046d;

        public static final int layy258 = 0x7f05046e;

        public static final int layy259 = 0x7f05046f;

        public static final int layy26 = 0x7f050386;

        public static final int layy260 = 0x7f050470;

        public static final int layy261 = 0x7f050471;

        public static final int layy262 = 0x7f050472;

        public static final int layy263 = 0x7f050473;

        public static final int layy264 = 0x7f050474;

        public static final int layy265 = 0x7f050475;

        public static final int layy266 = 0x7f050476;

        public static final int layy267 = 0x7f050477;

        public static final int layy268 = 0x7f050478;

        public static final int layy269 = 0x7f050479;

        public static final int layy27 = 0x7f050387;

        public static final int layy270 = 0x7f05047a;

        public static final int layy271 = 0x7f05047b;

        public static final int layy272 = 0x7f05047c;

        public static final int layy273 = 0x7f05047d;

        public static final int layy274 = 0x7f05047e;

        public static final int layy275 = 0x7f05047f;

        public static final int layy276 = 0x7f050480;

        public static final int layy277 = 0x7f050481;

        public static final int layy278 = 0x7f050482;

        public static final int layy279 = 0x7f050483;

        public static final int layy28 = 0x7f050388;

        public static final int layy280 = 0x7f050484;

        public static final int layy281 = 0x7f050485;

        public static final int layy282 = 0x7f050486;

        public static final int layy283 = 0x7f050487;

        public static final int layy284 = 0x7f050488;

        public static final int layy285 = 0x7f050489;

        public static final int layy286 = 0x7f05048a;

        public static final int layy287 = 0x7f05048b;

        public static final int layy288 = 0x7f05048c;

        public static final int layy289 = 0x7f05048d;

        public static final int layy29 = 0x7f050389;

        public static final int layy290 = 0x7f05048e;

        public static final int layy291 = 0x7f05048f;

        public static final int layy292 = 0x7f050490;

        public static final int layy293 = 0x7f050491;

        public static final int layy294 = 0x7f050492;

        public static final int layy295 = 0x7f050493;

        public static final int layy296 = 0x7f050494;

        public static final int layy297 = 0x7f050495;

        public static final int layy298 = 0x7f050496;

        public static final int layy299 = 0x7f050497;

        public static final int layy3 = 0x7f05036f;

        public static final int layy30 = 0x7f05038a;

        public static final int layy300 = 0x7f050498;

        public static final int layy301 = 0x7f050499;

        public static final int layy302 = 0x7f05049a;

        public static final int layy303 = 0x7f05049b;

        public static final int layy304 = 0x7f05049c;

        public static final int layy305 = 0x7f05049d;

        public static final int layy306 = 0x7f05049e;

        public static final int layy307 = 0x7f05049f;

        public static final int layy308 = 0x7f0504a0;

        public static final int layy309 = 0x7f0504a1;

        public static final int layy31 = 0x7f05038b;

        public static final int layy310 = 0x7f0504a2;

        public static final int layy311 = 0x7f0504a3;

        public static final int layy312 = 0x7f0504a4;

        public static final int layy313 = 0x7f0504a5;

        public static final int layy314 = 0x7f0504a6;

        public static final int layy315 = 0x7f0504a7;

        public static final int layy316 = 0x7f0504a8;

        public static final int layy317 = 0x7f0504a9;

        public static final int layy318 = 0x7f0504aa;

        public static final int layy319 = 0x7f0504ab;

        public static final int layy32 = 0x7f05038c;

        public static final int layy320 = 0x7f0504ac;

        public static final int layy321 = 0x7f0504ad;

        public static final int layy322 = 0x7f0504ae;

        public static final int layy323 = 0x7f0504af;

        public static final int layy324 = 0x7f0504b0;

        public static final int layy325 = 0x7f0504b1;

        public static final int layy326 = 0x7f0504b2;

        public static final int layy327 = 0x7f0504b3;

        public static final int layy328 = 0x7f0504b4;

        public static final int layy329 = 0x7f0504b5;

        public static final int layy33 = 0x7f05038d;

        public static final int layy330 = 0x7f0504b6;

        public static final int layy331 = 0x7f0504b7;

        public static final int layy332 = 0x7f0504b8;

        public static final int layy333 = 0x7f0504b9;

        public static final int layy334 = 0x7f0504ba;

        public static final int layy335 = 0x7f0504bb;

        public static final int layy336 = 0x7f0504bc;

        public static final int layy337 = 0x7f0504bd;

        public static final int layy338 = 0x7f0504be;

        public static final int layy339 = 0x7f0504bf;

        public static final int layy34 = 0x7f05038e;

        public static final int layy340 = 0x7f0504c0;

        public static final int layy341 = 0x7f0504c1;

        public static final int layy342 = 0x7f0504c2;

        public static final int layy343 = 0x7f0504c3;

        public static final int layy344 = 0x7f0504c4;

        public static final int layy345 = 0x7f0504c5;

        public static final int layy346 = 0x7f0504c6;

        public static final int layy347 = 0x7f0504c7;

        public static final int layy348 = 0x7f0504c8;

        public static final int layy349 = 0x7f0504c9;

        public static final int layy35 = 0x7f05038f;

        public static final int layy350 = 0x7f0504ca;

        public static final int layy351 = 0x7f0504cb;

        public static final int layy352 = 0x7f0504cc;

        public static final int layy353 = 0x7f0504cd;

        public static final int layy354 = 0x7f0504ce;

        public static final int layy355 = 0x7f0504cf;

        public static final int layy356 = 0x7f0504d0;

        public static final int layy357 = 0x7f0504d1;

        public static final int layy358 = 0x7f0504d2;

        public static final int layy359 = 0x7f0504d3;

        public static final int layy36 = 0x7f050390;

        public static final int layy360 = 0x7f0504d4;

        public static final int layy361 = 0x7f0504d5;

        public static final int layy362 = 0x7f0504d6;

        public static final int layy363 = 0x7f0504d7;

        public static final int layy364 = 0x7f0504d8;

        public static final int layy365 = 0x7f0504d9;

        public static final int layy366 = 0x7f0504da;

        public static final int layy367 = 0x7f0504db;

        public static final int layy368 = 0x7f0504dc;

        public static final int layy369 = 0x7f0504dd;

        public static final int layy37 = 0x7f050391;

        public static final int layy370 = 0x7f0504de;

        public static final int layy371 = 0x7f0504df;

        public static final int layy372 = 0x7f0504e0;

        public static final int layy373 = 0x7f0504e1;

        public static final int layy374 = 0x7f0504e2;

        public static final int layy375 = 0x7f0504e3;

        public static final int layy376 = 0x7f0504e4;

        public static final int layy377 = 0x7f0504e5;

        public static final int layy378 = 0x7f0504e6;

        public static final int layy379 = 0x7f0504e7;

        public static final int layy38 = 0x7f050392;

        public static final int layy380 = 0x7f0504e8;

        public static final int layy381 = 0x7f0504e9;

        public static final int layy382 = 0x7f0504ea;

        public static final int layy383 = 0x7f0504eb;

        public static final int layy384 = 0x7f0504ec;

        public static final int layy385 = 0x7f0504ed;

        public static final int layy386 = 0x7f0504ee;

        public static final int layy387 = 0x7f0504ef;

        public static final int layy388 = 0x7f0504f0;

        public static final int layy389 = 0x7f0504f1;

        public static final int layy39 = 0x7f050393;

        public static final int layy390 = 0x7f0504f2;

        public static final int layy391 = 0x7f0504f3;

        public static final int layy392 = 0x7f0504f4;

        public static final int layy393 = 0x7f0504f5;

        public static final int layy394 = 0x7f0504f6;

        public static final int layy395 = 0x7f0504f7;

        public static final int layy396 = 0x7f0504f8;

        public static final int layy397 = 0x7f0504f9;

        public static final int layy398 = 0x7f0504fa;

        public static final int layy399 = 0x7f0504fb;

        public static final int layy4 = 0x7f050370;

        public static final int layy40 = 0x7f050394;

        public static final int layy400 = 0x7f0504fc;

        public static final int layy401 = 0x7f0504fd;

        public static final int layy402 = 0x7f0504fe;

        public static final int layy403 = 0x7f0504ff;

        public static final int layy404 = 0x7f050500;

        public static final int layy405 = 0x7f050501;

        public static final int layy406 = 0x7f050502;

        public static final int layy407 = 0x7f050503;

        public static final int layy408 = 0x7f050504;

        public static final int layy409 = 0x7f050505;

        public static final int layy41 = 0x7f050395;

        public static final int layy410 = 0x7f050506;

        public static final int layy411 = 0x7f050507;

        public static final int layy412 = 0x7f050508;

        public static final int layy413 = 0x7f050509;

        public static final int layy414 = 0x7f05050a;

        public static final int layy415 = 0x7f05050b;

        public static final int layy416 = 0x7f05050c;

        public static final int layy417 = 0x7f05050d;

        public static final int layy418 = 0x7f05050e;

        public static final int layy419 = 0x7f05050f;

        public static final int layy42 = 0x7f050396;

        public static final int layy420 = 0x7f050510;

        public static final int layy421 = 0x7f050511;

        public static final int layy422 = 0x7f050512;

        public static final int layy423 = 0x7f050513;

        public static final int layy424 = 0x7f050514;

        public static final int layy425 = 0x7f050515;

        public static final int layy426 = 0x7f050516;

        public static final int layy427 = 0x7f050517;

        public static final int layy428 = 0x7f050518;

        public static final int layy429 = 0x7f050519;

        public static final int layy43 = 0x7f050397;

        public static final int layy430 = 0x7f05051a;

        public static final int layy431 = 0x7f05051b;

        public static final int layy432 = 0x7f05051c;

        public static final int layy433 = 0x7f05051d;

        public static final int layy434 = 0x7f05051e;

        public static final int layy435 = 0x7f05051f;

        public static final int layy436 = 0x7f050520;

        public static final int layy437 = 0x7f050521;

        public static final int layy438 = 0x7f050522;

        public static final int layy439 = 0x7f050523;

        public static final int layy44 = 0x7f050398;

        public static final int layy440 = 0x7f050524;

        public static final int layy441 = 0x7f050525;

        public static final int layy442 = 0x7f050526;

        public static final int layy443 = 0x7f050527;

        public static final int layy444 = 0x7f050528;

        public static final int layy445 = 0x7f050529;

        public static final int layy446 = 0x7f05052a;

        public static final int layy447 = 0x7f05052b;

        public static final int layy448 = 0x7f05052c;

        public static final int layy449 = 0x7f05052d;

        public static final int layy45 = 0x7f050399;

        public static final int layy450 = 0x7f05052e;

        public static final int layy451 = 0x7f05052f;

        public static final int layy452 = 0x7f050530;

        public static final int layy453 = 0x7f050531;

        public static final int layy454 = 0x7f050532;

        public static final int layy455 = 0x7f050533;

        public static final int layy456 = 0x7f050534;

        public static final int layy457 = 0x7f050535;

        public static final int layy458 = 0x7f050536;

        public static final int layy459 = 0x7f050537;

        public static final int layy46 = 0x7f05039a;

        public static final int layy460 = 0x7f050538;

        public static final int layy461 = 0x7f050539;

        public static final int layy462 = 0x7f05053a;

        public static final int layy463 = 0x7f05053b;

        public static final int layy464 = 0x7f05053c;

        public static final int layy465 = 0x7f05053d;

        public static final int layy466 = 0x7f05053e;

        public static final int layy467 = 0x7f05053f;

        public static final int layy468 = 0x7f050540;

        public static final int layy469 = 0x7f050541;

        public static final int layy47 = 0x7f05039b;

        public static final int layy470 = 0x7f050542;

        public static final int layy471 = 0x7f050543;

        public static final int layy472 = 0x7f050544;

        public static final int layy473 = 0x7f050545;

        public static final int layy474 = 0x7f050546;

        public static final int layy475 = 0x7f050547;

        public static final int layy476 = 0x7f050548;

        public static final int layy477 = 0x7f050549;

        public static final int layy478 = 0x7f05054a;

        public static final int layy479 = 0x7f05054b;

        public static final int layy48 = 0x7f05039c;

        public static final int layy480 = 0x7f05054c;

        public static final int layy49 = 0x7f05039d;

        public static final int layy5 = 0x7f050371;

        public static final int layy50 = 0x7f05039e;

        public static final int layy51 = 0x7f05039f;

        public static final int layy52 = 0x7f0503a0;

        public static final int layy53 = 0x7f0503a1;

        public static final int layy54 = 0x7f0503a2;

        public static final int layy55 = 0x7f0503a3;

        public static final int layy56 = 0x7f0503a4;

        public static final int layy57 = 0x7f0503a5;

        public static final int layy58 = 0x7f0503a6;

        public static final int layy59 = 0x7f0503a7;

        public static final int layy6 = 0x7f050372;

        public static final int layy60 = 0x7f0503a8;

        public static final int layy61 = 0x7f0503a9;

        public static final int layy62 = 0x7f0503aa;

        public static final int layy63 = 0x7f0503ab;

        public static final int layy64 = 0x7f0503ac;

        public static final int layy65 = 0x7f0503ad;

        public static final int layy66 = 0x7f0503ae;

        public static final int layy67 = 0x7f0503af;

        public static final int layy68 = 0x7f0503b0;

        public static final int layy69 = 0x7f0503b1;

        public static final int layy7 = 0x7f050373;

        public static final int layy70 = 0x7f0503b2;

        public static final int layy71 = 0x7f0503b3;

        public static final int layy72 = 0x7f0503b4;

        public static final int layy73 = 0x7f0503b5;

        public static final int layy74 = 0x7f0503b6;

        public static final int layy75 = 0x7f0503b7;

        public static final int layy76 = 0x7f0503b8;

        public static final int layy77 = 0x7f0503b9;

        public static final int layy78 = 0x7f0503ba;

        public static final int layy79 = 0x7f0503bb;

        public static final int layy8 = 0x7f050374;

        public static final int layy80 = 0x7f0503bc;

        public static final int layy81 = 0x7f0503bd;

        public static final int layy82 = 0x7f0503be;

        public static final int layy83 = 0x7f0503bf;

        public static final int layy84 = 0x7f0503c0;

        public static final int layy85 = 0x7f0503c1;

        public static final int layy86 = 0x7f0503c2;

        public static final int layy87 = 0x7f0503c3;

        public static final int layy88 = 0x7f0503c4;

        public static final int layy89 = 0x7f0503c5;

        public static final int layy9 = 0x7f050375;

        public static final int layy90 = 0x7f0503c6;

        public static final int layy91 = 0x7f0503c7;

        public static final int layy92 = 0x7f0503c8;

        public static final int layy93 = 0x7f0503c9;

        public static final int layy94 = 0x7f0503ca;

        public static final int layy95 = 0x7f0503cb;

        public static final int layy96 = 0x7f0503cc;

        public static final int layy97 = 0x7f0503cd;

        public static final int layy98 = 0x7f0503ce;

        public static final int layy99 = 0x7f0503cf;

        public static final int list_padding = 0x7f050048;

        public static final int login_text = 0x7f05002b;

        public static final int login_text2 = 0x7f05002c;

        public static final int main_button_height = 0x7f050009;

        public static final int main_text = 0x7f05000a;

        public static final int mysorce = 0x7f050032;

        public static final int order_all = 0x7f050037;

        public static final int order_btn = 0x7f050038;

        public static final int order_height = 0x7f05003a;

        public static final int order_name = 0x7f050035;

        public static final int order_payicon = 0x7f050042;

        public static final int order_price = 0x7f050036;

        public static final int order_state = 0x7f050039;

        public static final int order_text = 0x7f050034;

        public static final int order_totalprice = 0x7f050041;

        public static final int orderdet_text_name = 0x7f050043;

        public static final int orderdet_text_num = 0x7f050045;

        public static final int orderdet_text_price = 0x7f050046;

        public static final int orderdet_text_storename = 0x7f050044;

        public static final int re_height = 0x7f050017;

        public static final int re_text = 0x7f05000b;

        public static final int re_width = 0x7f050016;

        public static final int roll_time_size = 0x7f05004a;

        public static final int search = 0x7f05002d;

        public static final int set_text = 0x7f050040;

        public static final int shadow_width = 0x7f050049;

        public static final int share_height = 0x7f050015;

        public static final int share_width = 0x7f050014;

        public static final int shop_ads = 0x7f05001d;

        public static final int shop_name = 0x7f05001c;

        public static final int shop_text = 0x7f05001e;

        public static final int slidingmenu_offset = 0x7f050047;

        public static final int tab_text = 0x7f050004;

        public static final int text = 0x7f05000c;

        public static final int title_height = 0x7f050002;

        public static final int title_text = 0x7f050003;

        public static final int umeng_socialize_pad_window_height = 0x7f05054e;

        public static final int umeng_socialize_pad_window_width = 0x7f05054f;

        public static final int username = 0x7f05000d;

        public static final int userphone = 0x7f05000e;

        public static final int viewPager_height = 0x7f050005;

        public static final int viewPager_icon = 0x7f050007;

        public static final int wheel_padding = 0x7f05004c;

        public static final int wheel_text_size = 0x7f05004b;
    }

    public static final class drawable {

        public static final int add_ads_black = 0x7f020000;

        public static final int ads_dot_normal = 0x7f020001;

        public static final int ads_dot_press = 0x7f020002;

        public static final int allsell = 0x7f020003;

        public static final int back = 0x7f020004;

        public static final int back_black = 0x7f020005;

        public static final int bg = 0x7f020006;

        public static final int btn_car_center = 0x7f020007;

        public static final int btn_car_left = 0x7f020008;

        public static final int btn_car_right = 0x7f020009;

        public static final int button_breakfast = 0x7f02000a;

        public static final int button_circular_border_black = 0x7f02000b;

        public static final int button_circular_border_detailshop = 0x7f02000c;

        public static final int button_circular_border_red = 0x7f02000d;

        public static final int button_circular_border_search = 0x7f02000e;

        public static final int button_circular_border_yellow = 0x7f02000f;

        public static final int button_lunch = 0x7f020010;

        public static final int cartab = 0x7f020011;

        public static final int cartab_press = 0x7f020012;

        public static final int center_about = 0x7f020013;

        public static final int center_ads = 0x7f020014;

        public static final int center_collect = 0x7f020015;

        public static final int center_discuss = 0x7f020016;

        public static final int center_help = 0x7f020017;

        public static final int center_order = 0x7f020018;

        public static final int center_tel = 0x7f020019;

        public static final int center_update = 0x7f02001a;

        public static final int collect = 0x7f02001b;

        public static final int customerservice = 0x7f02001c;

        public static final int det_shop_text = 0x7f02001d;

        public static final int det_star0 = 0x7f02001e;

        public static final int det_star1 = 0x7f02001f;

        public static final int det_star2 = 0x7f020020;

        public static final int det_star3 = 0x7f020021;

        public static final int det_star4 = 0x7f020022;

        public static final int det_star5 = 0x7f020023;

        public static final int dis_normal = 0x7f020024;

        public static final int dis_press = 0x7f020025;

        public static final int dot_bg = 0x7f020026;

        public static final int food_normal = 0x7f020027;

        public static final int food_press = 0x7f020028;

        public static final int four = 0x7f020029;

        public static final int gou = 0x7f02002a;

        public static final int ic_dot_focused = 0x7f02002b;

        public static final int ic_dot_normal = 0x7f02002c;

        public static final int ic_launcher = 0x7f02002d;

        public static final int ic_tabbar_bg_click = 0x7f02002e;

        public static final int icontodown = 0x7f02002f;

        public static final int img_ads_add = 0x7f020030;

        public static final int kongbai = 0x7f020031;

        public static final int loading_bg = 0x7f020032;

        public static final int logo = 0x7f020033;

        public static final int logo_190_140 = 0x7f020034;

        public static final int logo_206_162 = 0x7f020035;

        public static final int logo_640_292 = 0x7f020036;

        public static final int logo_640_380 = 0x7f020037;

        public static final int maintab = 0x7f020038;

        public static final int maintab_press = 0x7f020039;

        public static final int nohead = 0x7f02003a;

        public static final int noimage = 0x7f02003b;

        public static final int one = 0x7f02003c;

        public static final int p_icon1 = 0x7f02003d;

        public static final int p_icon10 = 0x7f02003e;

        public static final int p_icon11 = 0x7f02003f;

        public static final int p_icon12 = 0x7f020040;

        public static final int p_icon13 = 0x7f020041;

        public static final int p_icon14 = 0x7f020042;

        public static final int p_icon15 = 0x7f020043;

        public static final int p_icon16 = 0x7f020044;

        public static final int p_icon17 = 0x7f020045;

        public static final int p_icon18 = 0x7f020046;

        public static final int p_icon19 = 0x7f020047;

        public static final int p_icon2 = 0x7f020048;

        public static final int p_icon20 = 0x7f020049;

        public static final int p_icon21 = 0x7f02004a;

        public static final int p_icon22 = 0x7f02004b;

        public static final int p_icon23 = 0x7f02004c;

        public static final int p_icon24 = 0x7f02004d;

        public static final int p_icon25 = 0x7f02004e;

        public static final int p_icon26 = 0x7f02004f;

        public static final int p_icon27 = 0x7f020050;

        public static final int p_icon28 = 0x7f020051;

        public static final int p_icon29 = 0x7f020052;

        public static final int p_icon3 = 0x7f020053;

        public static final int p_icon30 = 0x7f020054;

        public static final int p_icon31 = 0x7f020055;

        public static final int p_icon32 = 0x7f020056;

        public static final int p_icon33 = 0x7f020057;

        public static final int p_icon34 = 0x7f020058;

        public static final int p_icon35 = 0x7f020059;

        public static final int p_icon36 = 0x7f02005a;

        public static final int p_icon37 = 0x7f02005b;

        public static final int p_icon4 = 0x7f02005c;

        public static final int p_icon5 = 0x7f02005d;

        public static final int p_icon6 = 0x7f02005e;

        public static final int p_icon7 = 0x7f02005f;

        public static final int p_icon8 = 0x7f020060;

        public static final int p_icon9 = 0x7f020061;

        public static final int payicon = 0x7f020062;

        public static final int popwindow_1 = 0x7f020063;

        public static final int popwindow_2 = 0x7f020064;

        public static final int popwindow_3 = 0x7f020065;

        public static final int popwindow_4 = 0x7f020066;

        public static final int progress_1 = 0x7f020067;

        public static final int progress_10 = 0x7f020068;

        public static final int progress_2 = 0x7f020069;

        public static final int progress_3 = 0x7f02006a;

        public static final int progress_4 = 0x7f02006b;

        public static final int progress_5 = 0x7f02006c;

        public static final int progress_6 = 0x7f02006d;

        public static final int progress_7 = 0x7f02006e;

        public static final int progress_8 = 0x7f02006f;

        public static final int progress_9 = 0x7f020070;

        public static final int qq = 0x7f020071;

        public static final int qzone = 0x7f020072;

        public static final int rest = 0x7f020073;

        public static final int room_rating_bar = 0x7f020074;

        public static final int search = 0x7f020075;

        public static final int search_bg_left = 0x7f020076;

        public static final int search_bg_right = 0x7f020077;

        public static final int search_black = 0x7f020078;

        public static final int share = 0x7f020079;

        public static final int share_logo = 0x7f02007a;

        public static final int shop_normal = 0x7f02007b;

        public static final int shop_press = 0x7f02007c;

        public static final int shop_start0 = 0x7f02007d;

        public static final int shop_start1 = 0x7f02007e;

        public static final int shop_start2 = 0x7f02007f;

        public static final int shop_start3 = 0x7f020080;

        public static final int shop_start4 = 0x7f020081;

        public static final int shop_start5 = 0x7f020082;

        public static final int sina = 0x7f020083;

        public static final int star1 = 0x7f020084;

        public static final int star2 = 0x7f020085;

        public static final int three = 0x7f020086;

        public static final int todown = 0x7f020087;

        public static final int toup = 0x7f020088;

        public static final int two = 0x7f020089;

        public static final int umeng_socialize_action_back = 0x7f02008a;

        public static final int umeng_socialize_action_back_normal = 0x7f02008b;

        public static final int umeng_socialize_action_back_selected = 0x7f02008c;

        public static final int umeng_socialize_at_button = 0x7f02008d;

        public static final int umeng_socialize_at_normal = 0x7f02008e;

        public static final int umeng_socialize_at_selected = 0x7f02008f;

        public static final int umeng_socialize_bind_bg = 0x7f020090;

        public static final int umeng_socialize_button_blue = 0x7f020091;

        public static final int umeng_socialize_button_grey = 0x7f020092;

        public static final int umeng_socialize_button_grey_blue = 0x7f020093;

        public static final int umeng_socialize_button_login = 0x7f020094;

        public static final int umeng_socialize_button_login_normal = 0x7f020095;

        public static final int umeng_socialize_button_login_pressed = 0x7f020096;

        public static final int umeng_socialize_button_red = 0x7f020097;

        public static final int umeng_socialize_button_red_blue = 0x7f020098;

        public static final int umeng_socialize_button_white = 0x7f020099;

        public static final int umeng_socialize_button_white_blue = 0x7f02009a;

        public static final int umeng_socialize_default_avatar = 0x7f02009b;

        public static final int umeng_socialize_douban_off = 0x7f02009c;

        public static final int umeng_socialize_douban_on = 0x7f02009d;

        public static final int umeng_socialize_facebook = 0x7f02009e;

        public static final int umeng_socialize_fetch_image = 0x7f02009f;

        public static final int umeng_socialize_follow_check = 0x7f0200a0;

        public static final int umeng_socialize_follow_off = 0x7f0200a1;

        public static final int umeng_socialize_follow_on = 0x7f0200a2;

        public static final int umeng_socialize_google = 0x7f0200a3;

        public static final int umeng_socialize_light_bar_bg = 0x7f0200a4;

        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0200a5;

        public static final int umeng_socialize_location_ic = 0x7f0200a6;

        public static final int umeng_socialize_location_off = 0x7f0200a7;

        public static final int umeng_socialize_location_on = 0x7f0200a8;

        public static final int umeng_socialize_nav_bar_bg = 0x7f0200a9;

        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0200aa;

        public static final int umeng_socialize_oauth_check = 0x7f0200ab;

        public static final int umeng_socialize_oauth_check_off = 0x7f0200ac;

        public static final int umeng_socialize_oauth_check_on = 0x7f0200ad;

        public static final int umeng_socialize_qq_off = 0x7f0200ae;

        public static final int umeng_socialize_qq_on = 0x7f0200af;

        public static final int umeng_socialize_qzone_off = 0x7f0200b0;

        public static final int umeng_socialize_qzone_on = 0x7f0200b1;

        public static final int umeng_socialize_refersh = 0x7f0200b2;

        public static final int umeng_socialize_renren_off = 0x7f0200b3;

        public static final int umeng_socialize_renren_on = 0x7f0200b4;

        public static final int umeng_socialize_search_icon = 0x7f0200b5;

        public static final int umeng_socialize_shape_solid_black = 0x7f0200b6;

        public static final int umeng_socialize_shape_solid_grey = 0x7f0200b7;

        public static final int umeng_socialize_share_music = 0x7f0200b8;

        public static final int umeng_socialize_share_pic = 0x7f0200b9;

        public static final int umeng_socialize_share_to_button = 0x7f0200ba;

        public static final int umeng_socialize_share_transparent_corner = 0x7f0200bb;

        public static final int umeng_socialize_share_video = 0x7f0200bc;

        public static final int umeng_socialize_shareboard_item_background = 0x7f0200bd;

        public static final int umeng_socialize_sidebar_normal = 0x7f0200be;

        public static final int umeng_socialize_sidebar_selected = 0x7f0200bf;

        public static final int umeng_socialize_sidebar_selector = 0x7f0200c0;

        public static final int umeng_socialize_sina_off = 0x7f0200c1;

        public static final int umeng_socialize_sina_on = 0x7f0200c2;

        public static final int umeng_socialize_title_back_bt = 0x7f0200c3;

        public static final int umeng_socialize_title_back_bt_normal = 0x7f0200c4;

        public static final int umeng_socialize_title_back_bt_selected = 0x7f0200c5;

        public static final int umeng_socialize_title_right_bt = 0x7f0200c6;

        public static final int umeng_socialize_title_right_bt_normal = 0x7f0200c7;

        public static final int umeng_socialize_title_right_bt_selected = 0x7f0200c8;

        public static final int umeng_socialize_title_tab_button_left = 0x7f0200c9;

        public static final int umeng_socialize_title_tab_button_right = 0x7f0200ca;

        public static final int umeng_socialize_title_tab_left_normal = 0x7f0200cb;

        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200cc;

        public static final int umeng_socialize_title_tab_right_normal = 0x7f0200cd;

        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200ce;

        public static final int umeng_socialize_twitter = 0x7f0200cf;

        public static final int umeng_socialize_tx_off = 0x7f0200d0;

        public static final int umeng_socialize_tx_on = 0x7f0200d1;

        public static final int umeng_socialize_wechat = 0x7f0200d2;

        public static final int umeng_socialize_wechat_gray = 0x7f0200d3;

        public static final int umeng_socialize_window_shadow_pad = 0x7f0200d4;

        public static final int umeng_socialize_wxcircle = 0x7f0200d5;

        public static final int umeng_socialize_wxcircle_gray = 0x7f0200d6;

        public static final int umeng_socialize_x_button = 0x7f0200d7;

        public static final int usertab = 0x7f0200d8;

        public static final int usertab_press = 0x7f0200d9;

        public static final int wechat = 0x7f0200da;

        public static final int wheel_item_view = 0x7f0200db;

        public static final int wheel_val = 0x7f0200dc;

        public static final int wxcircel = 0x7f0200dd;

        public static final int wxcircle = 0x7f0200de;

        public static final int y1 = 0x7f0200df;

        public static final int y2 = 0x7f0200e0;

        public static final int y3 = 0x7f0200e1;

        public static final int y4 = 0x7f0200e2;
    }

    public static final class id {

        public static final int Area = 0x7f0b0009;

        public static final int City = 0x7f0b0008;

        public static final int Province = 0x7f0b0007;

        public static final int Street = 0x7f0b000a;

        public static final int Village = 0x7f0b000b;

        public static final int about = 0x7f0b0091;

        public static final int about_fee = 0x7f0b00af;

        public static final int action_settings = 0x7f0b010b;

        public static final int add = 0x7f0b0038;

        public static final int adgallery = 0x7f0b002f;

        public static final int adress = 0x7f0b008e;

        public static final int ads = 0x7f0b009f;

        public static final int ads_add = 0x7f0b000f;

        public static final int adslayout = 0x7f0b0029;

        public static final int age = 0x7f0b006e;

        public static final int agelayout = 0x7f0b006d;

        public static final int agetv = 0x7f0b0077;

        public static final int all = 0x7f0b00b9;

        public static final int allprice = 0x7f0b0013;

        public static final int allsell = 0x7f0b00aa;

        public static final int back = 0x7f0b0002;

        public static final int boy = 0x7f0b0073;

        public static final int breakfast = 0x7f0b005b;

        public static final int breakfastlist = 0x7f0b0010;

        public static final int btn = 0x7f0b000d;

        public static final int cancel = 0x7f0b0064;

        public static final int cancel_btn = 0x7f0b00c3;

        public static final int car = 0x7f0b0082;

        public static final int car_img = 0x7f0b0083;

        public static final int car_text = 0x7f0b0084;

        public static final int charge = 0x7f0b0014;

        public static final int code = 0x7f0b004b;

        public static final int collect = 0x7f0b0032;

        public static final int comment = 0x7f0b00bd;

        public static final int content = 0x7f0b0023;

        public static final int course_image = 0x7f0b004e;

        public static final int course_layout = 0x7f0b004d;

        public static final int course_text = 0x7f0b004f;

        public static final int customerservice_head = 0x7f0b00b2;

        public static final int cut = 0x7f0b0036;

        public static final int day = 0x7f0b0095;

        public static final int delete = 0x7f0b00a2;

        public static final int dis = 0x7f0b003c;

        public static final int dis_img = 0x7f0b003d;

        public static final int dis_text = 0x7f0b003e;

        public static final int discuss = 0x7f0b008d;

        public static final int dot = 0x7f0b0085;

        public static final int ed_code = 0x7f0b004a;

        public static final int edit = 0x7f0b000c;

        public static final int edit_email = 0x7f0b0072;

        public static final int edit_name = 0x7f0b0071;

        public static final int email = 0x7f0b006a;

        public static final int emaillayout = 0x7f0b0069;

        public static final int evaluation = 0x7f0b007b;

        public static final int evaluation_img = 0x7f0b007c;

        public static final int exit = 0x7f0b006f;

        public static final int fee = 0x7f0b00a9;

        public static final int food = 0x7f0b0039;

        public static final int food_about = 0x7f0b0042;

        public static final int food_img = 0x7f0b003a;

        public static final int food_text = 0x7f0b003b;

        public static final int forget = 0x7f0b005a;

        public static final int found_image = 0x7f0b0051;

        public static final int found_layout = 0x7f0b0050;

        public static final int found_text = 0x7f0b0052;

        public static final int gallery_image = 0x7f0b00a5;

        public static final int girl = 0x7f0b0075;

        public static final int goods_collect = 0x7f0b001c;

        public static final int goodslist = 0x7f0b001e;

        public static final int gou_boy = 0x7f0b0074;

        public static final int gou_girl = 0x7f0b0076;

        public static final int head = 0x7f0b0067;

        public static final int header = 0x7f0b00e6;

        public static final int headlayout = 0x7f0b0066;

        public static final int help = 0x7f0b008f;

        public static final int hour = 0x7f0b0097;

        public static final int image = 0x7f0b00b0;

        public static final int imageView = 0x7f0b00a6;

        public static final int imageview = 0x7f0b00b8;

        public static final int img_search = 0x7f0b0078;

        public static final int item_left = 0x7f0b009e;

        public static final int item_right = 0x7f0b00a1;

        public static final int item_right_txt = 0x7f0b00a3;

        public static final int iv_loading_image = 0x7f0b009b;

        public static final int iv_start_weibo = 0x7f0b009d;

        public static final int layout = 0x7f0b0004;

        public static final int layout1 = 0x7f0b0025;

        public static final int layout2 = 0x7f0b002d;

        public static final int layout_tiao = 0x7f0b00ab;

        public static final int linearLayout1 = 0x7f0b00bc;

        public static final int list = 0x7f0b000e;

        public static final int listView = 0x7f0b00d8;

        public static final int ll = 0x7f0b0057;

        public static final int lll = 0x7f0b00bb;

        public static final int lock1 = 0x7f0b0047;

        public static final int login = 0x7f0b004c;

        public static final int loginlayout = 0x7f0b008a;

        public static final int lunch = 0x7f0b005c;

        public static final int lunchlist = 0x7f0b0011;

        public static final int main = 0x7f0b007f;

        public static final int main_img = 0x7f0b0080;

        public static final int main_text = 0x7f0b0081;

        public static final int mins = 0x7f0b0098;

        public static final int money = 0x7f0b00c1;

        public static final int mydis = 0x7f0b00b5;

        public static final int mysroce = 0x7f0b00b4;

        public static final int name = 0x7f0b0005;

        public static final int namelayout = 0x7f0b0068;

        public static final int newpassword = 0x7f0b0018;

        public static final int newpassword2 = 0x7f0b0019;

        public static final int no = 0x7f0b0063;

        public static final int nologin_textView = 0x7f0b0045;

        public static final int nologin_textView_layout = 0x7f0b0044;

        public static final int nologinlayout = 0x7f0b008b;

        public static final int num = 0x7f0b0037;

        public static final int nums = 0x7f0b00ad;

        public static final int oldpassword = 0x7f0b0017;

        public static final int order = 0x7f0b008c;

        public static final int orderAds = 0x7f0b002a;

        public static final int orderID = 0x7f0b00c2;

        public static final int order_cancel = 0x7f0b00c5;

        public static final int order_det_list = 0x7f0b00c0;

        public static final int order_finish = 0x7f0b00c6;

        public static final int orderdet_Relayout = 0x7f0b00bf;

        public static final int orderid = 0x7f0b00b7;

        public static final int ovalLayout = 0x7f0b0030;

        public static final int p1 = 0x7f0b005d;

        public static final int p2 = 0x7f0b005e;

        public static final int p3 = 0x7f0b005f;

        public static final int p4 = 0x7f0b0060;

        public static final int p5 = 0x7f0b0061;

        public static final int p6 = 0x7f0b0062;

        public static final int p_1 = 0x7f0b0021;

        public static final int password = 0x7f0b0058;

        public static final int password1 = 0x7f0b0048;

        public static final int password2 = 0x7f0b0049;

        public static final int pay = 0x7f0b0015;

        public static final int pay_btn = 0x7f0b00c4;

        public static final int phone = 0x7f0b0006;

        public static final int popularity = 0x7f0b0079;

        public static final int popularity_img = 0x7f0b007a;

        public static final int ppp = 0x7f0b0020;

        public static final int price = 0x7f0b0026;

        public static final int price_img = 0x7f0b007d;

        public static final int progress_bar_parent = 0x7f0b00f1;

        public static final int qingkong = 0x7f0b00a4;

        public static final int ratingbar = 0x7f0b0022;

        public static final int redot = 0x7f0b00a0;

        public static final int reg = 0x7f0b0059;

        public static final int rest = 0x7f0b00ac;

        public static final int salesnums = 0x7f0b00a7;

        public static final int score = 0x7f0b00ae;

        public static final int search = 0x7f0b0065;

        public static final int search_text = 0x7f0b00d7;

        public static final int section = 0x7f0b00d5;

        public static final int sell = 0x7f0b0033;

        public static final int servicediscuss = 0x7f0b00b6;

        public static final int setting_image = 0x7f0b0054;

        public static final int setting_layout = 0x7f0b0053;

        public static final int setting_text = 0x7f0b0055;

        public static final int sex = 0x7f0b006c;

        public static final int sexlayout = 0x7f0b006b;

        public static final int share = 0x7f0b001a;

        public static final int shop = 0x7f0b0031;

        public static final int shop1 = 0x7f0b003f;

        public static final int shop_about = 0x7f0b0043;

        public static final int shop_collect = 0x7f0b001b;

        public static final int shop_img = 0x7f0b0040;

        public static final int shop_text = 0x7f0b0041;

        public static final int shoplist = 0x7f0b001f;

        public static final int slideBar = 0x7f0b00d9;

        public static final int sroce = 0x7f0b0035;

        public static final int state = 0x7f0b00ba;

        public static final int stext = 0x7f0b00b3;

        public static final int stock = 0x7f0b00a8;

        public static final int storename = 0x7f0b00be;

        public static final int submit = 0x7f0b0016;

        public static final int sure = 0x7f0b0070;

        public static final int tabhost_layout = 0x7f0b007e;

        public static final int tel = 0x7f0b0090;

        public static final int text = 0x7f0b0089;

        public static final int time = 0x7f0b00b1;

        public static final int timer_cansle_bt = 0x7f0b0099;

        public static final int timer_set_bt = 0x7f0b009a;

        public static final int title = 0x7f0b0000;

        public static final int title_text = 0x7f0b0001;

        public static final int total = 0x7f0b0034;

        public static final int tv = 0x7f0b0012;

        public static final int tv_loading_tip = 0x7f0b009c;

        public static final int umeng_socialize_alert_body = 0x7f0b00dc;

        public static final int umeng_socialize_alert_button = 0x7f0b00de;

        public static final int umeng_socialize_alert_footer = 0x7f0b00dd;

        public static final int umeng_socialize_avatar_imv = 0x7f0b00cc;

        public static final int umeng_socialize_bind_cancel = 0x7f0b00e5;

        public static final int umeng_socialize_bind_douban = 0x7f0b00e3;

        public static final int umeng_socialize_bind_no_tip = 0x7f0b00e4;

        public static final int umeng_socialize_bind_qzone = 0x7f0b00df;

        public static final int umeng_socialize_bind_renren = 0x7f0b00e2;

        public static final int umeng_socialize_bind_sina = 0x7f0b00e1;

        public static final int umeng_socialize_bind_tel = 0x7f0b00e0;

        public static final int umeng_socialize_first_area = 0x7f0b00e9;

        public static final int umeng_socialize_first_area_title = 0x7f0b00e8;

        public static final int umeng_socialize_follow = 0x7f0b00ee;

        public static final int umeng_socialize_follow_check = 0x7f0b00ef;

        public static final int umeng_socialize_follow_layout = 0x7f0b00f5;

        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b00ec;

        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b00ce;

        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b00d0;

        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b00cf;

        public static final int umeng_socialize_line_serach = 0x7f0b00d6;

        public static final int umeng_socialize_list_fds = 0x7f0b00c9;

        public static final int umeng_socialize_list_fds_root = 0x7f0b00cb;

        public static final int umeng_socialize_list_progress = 0x7f0b00ca;

        public static final int umeng_socialize_list_recently_fds_root = 0x7f0b00c8;

        public static final int umeng_socialize_location_ic = 0x7f0b00f7;

        public static final int umeng_socialize_location_progressbar = 0x7f0b00f8;

        public static final int umeng_socialize_platforms_lv = 0x7f0b00d3;

        public static final int umeng_socialize_platforms_lv_second = 0x7f0b00d4;

        public static final int umeng_socialize_post_fetch_image = 0x7f0b00ff;

        public static final int umeng_socialize_progress = 0x7f0b00da;

        public static final int umeng_socialize_second_area = 0x7f0b00eb;

        public static final int umeng_socialize_second_area_title = 0x7f0b00ea;

        public static final int umeng_socialize_share_at = 0x7f0b00f9;

        public static final int umeng_socialize_share_bottom_area = 0x7f0b00f4;

        public static final int umeng_socialize_share_edittext = 0x7f0b00fd;

        public static final int umeng_socialize_share_info = 0x7f0b00d2;

        public static final int umeng_socialize_share_location = 0x7f0b00f6;

        public static final int umeng_socialize_share_previewImg = 0x7f0b00fa;

        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b00fc;

        public static final int umeng_socialize_share_previewImg_remove = 0x7f0b00fb;

        public static final int umeng_socialize_share_root = 0x7f0b00f2;

        public static final int umeng_socialize_share_titlebar = 0x7f0b00f3;

        public static final int umeng_socialize_share_word_num = 0x7f0b00fe;

        public static final int umeng_socialize_shareboard_image = 0x7f0b0100;

        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b0101;

        public static final int umeng_socialize_spinner_img = 0x7f0b0102;

        public static final int umeng_socialize_spinner_txt = 0x7f0b0103;

        public static final int umeng_socialize_switcher = 0x7f0b00c7;

        public static final int umeng_socialize_text_view = 0x7f0b00cd;

        public static final int umeng_socialize_tipinfo = 0x7f0b00db;

        public static final int umeng_socialize_title = 0x7f0b00d1;

        public static final int umeng_socialize_title_bar_leftBt = 0x7f0b0104;

        public static final int umeng_socialize_title_bar_middleTv = 0x7f0b0105;

        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b0106;

        public static final int umeng_socialize_title_bar_rightBt = 0x7f0b0109;

        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b010a;

        public static final int umeng_socialize_title_middle_left = 0x7f0b0107;

        public static final int umeng_socialize_title_middle_right = 0x7f0b0108;

        public static final int umeng_socialize_titlebar = 0x7f0b00ed;

        public static final int umeng_xp_ScrollView = 0x7f0b00e7;

        public static final int update = 0x7f0b0092;

        public static final int user = 0x7f0b0086;

        public static final int user_img = 0x7f0b0087;

        public static final int user_text = 0x7f0b0088;

        public static final int version_dot = 0x7f0b0093;

        public static final int version_text = 0x7f0b0094;

        public static final int view = 0x7f0b001d;

        public static final int view1 = 0x7f0b0024;

        public static final int view2 = 0x7f0b0027;

        public static final int view3 = 0x7f0b0028;

        public static final int view4 = 0x7f0b002b;

        public static final int view5 = 0x7f0b002c;

        public static final int view6 = 0x7f0b002e;

        public static final int viewpager = 0x7f0b0056;

        public static final int webView = 0x7f0b00f0;

        public static final int webview = 0x7f0b0003;

        public static final int year = 0x7f0b0096;

        public static final int yes = 0x7f0b0046;
    }

    public static final class integer {

        public static final int animxsub100 = 0x7f090001;

        public static final int animy450 = 0x7f090002;

        public static final int num_cols = 0x7f090000;
    }

    public static final class layout {

        public static final int activity_aaaaaamain = 0x7f030000;

        public static final int activity_about = 0x7f030001;

        public static final int activity_add = 0x7f030002;

        public static final int activity_ads = 0x7f030003;

        public static final int activity_car = 0x7f030004;

        public static final int activity_change_pas = 0x7f030005;

        public static final int activity_collect = 0x7f030006;

        public static final int activity_comment = 0x7f030007;

        public static final int activity_confirm_order = 0x7f030008;

        public static final int activity_detail = 0x7f030009;

        public static final int activity_dialog = 0x7f03000a;

        public static final int activity_discuss = 0x7f03000b;

        public static final int activity_down_load = 0x7f03000c;

        public static final int activity_first = 0x7f03000d;

        public static final int activity_forget = 0x7f03000e;

        public static final int activity_fragment = 0x7f03000f;

        public static final int activity_fragment1 = 0x7f030010;

        public static final int activity_fragment2 = 0x7f030011;

        public static final int activity_fragment3 = 0x7f030012;

        public static final int activity_goods = 0x7f030013;

        public static final int activity_guide = 0x7f030014;

        public static final int activity_help = 0x7f030015;

        public static final int activity_login = 0x7f030016;

        public static final int activity_main = 0x7f030017;

        public static final int activity_no_login = 0x7f030018;

        public static final int activity_order = 0x7f030019;

        public static final int activity_order_det = 0x7f03001a;

        public static final int activity_reg = 0x7f03001b;

        public static final int activity_search = 0x7f03001c;

        public static final int activity_set = 0x7f03001d;

        public static final int activity_set_item = 0x7f03001e;

        public static final int activity_share = 0x7f03001f;

        public static final int activity_shop = 0x7f030020;

        public static final int activity_tabhost = 0x7f030021;

        public static final int activity_tel = 0x7f030022;

        public static final int activity_user = 0x7f030023;

        public static final int breakfastlist_headview = 0x7f030024;

        public static final int date_wheel_dialog = 0x7f030025;

        public static final int dialog_progress = 0x7f030026;

        public static final int foot_add_ads = 0x7f030027;

        public static final int four = 0x7f030028;

        public static final int headview_add_ads = 0x7f030029;

        public static final int item_add_ads = 0x7f03002a;

        public static final int item_ads = 0x7f03002b;

        public static final int item_banner = 0x7f03002c;

        public static final int item_car = 0x7f03002d;

        public static final int item_collect_goods = 0x7f03002e;

        public static final int item_collect_shop = 0x7f03002f;

        public static final int item_detail = 0x7f030030;

        public static final int item_discuss = 0x7f030031;

        public static final int item_goods = 0x7f030032;

        public static final int item_mydiscuss = 0x7f030033;

        public static final int item_order = 0x7f030034;

        public static final int item_orderdet = 0x7f030035;

        public static final int item_shop = 0x7f030036;

        public static final int lunchlist_headview = 0x7f030037;

        public static final int one = 0x7f030038;

        public static final int pay_external = 0x7f030039;

        public static final int three = 0x7f03003a;

        public static final int two = 0x7f03003b;

        public static final int umeng_bak_at_list = 0x7f03003c;

        public static final int umeng_bak_at_list_item = 0x7f03003d;

        public static final int umeng_bak_platform_item_simple = 0x7f03003e;

        public static final int umeng_bak_platform_selector_dialog = 0x7f03003f;

        public static final int umeng_socialize_at_item = 0x7f030040;

        public static final int umeng_socialize_at_overlay = 0x7f030041;

        public static final int umeng_socialize_at_view = 0x7f030042;

        public static final int umeng_socialize_base_alert_dialog = 0x7f030043;

        public static final int umeng_socialize_base_alert_dialog_button = 0x7f030044;

        public static final int umeng_socialize_bind_select_dialog = 0x7f030045;

        public static final int umeng_socialize_composer_header = 0x7f030046;

        public static final int umeng_socialize_failed_load_page = 0x7f030047;

        public static final int umeng_socialize_full_alert_dialog = 0x7f030048;

        public static final int umeng_socialize_full_alert_dialog_item = 0x7f030049;

        public static final int umeng_socialize_full_curtain = 0x7f03004a;

        public static final int umeng_socialize_oauth_dialog = 0x7f03004b;

        public static final int umeng_socialize_post_share = 0x7f03004c;

        public static final int umeng_socialize_shareboard_item = 0x7f03004d;

        public static final int umeng_socialize_simple_spinner_item = 0x7f03004e;

        public static final int umeng_socialize_titile_bar = 0x7f03004f;
    }

    public static final class menu {

        public static final int aaaaaamain = 0x7f0a0000;

        public static final int about = 0x7f0a0001;

        public static final int add = 0x7f0a0002;

        public static final int ads = 0x7f0a0003;

        public static final int base = 0x7f0a0004;

        public static final int car = 0x7f0a0005;

        public static final int change_pas = 0x7f0a0006;

        public static final int collect = 0x7f0a0007;

        public static final int comment = 0x7f0a0008;

        public static final int confirm_order = 0x7f0a0009;

        public static final int detail = 0x7f0a000a;

        public static final int dialog = 0x7f0a000b;

        public static final int discuss = 0x7f0a000c;

        public static final int down_load = 0x7f0a000d;

        public static final int first = 0x7f0a000e;

        public static final int forget = 0x7f0a000f;

        public static final int fragment1 = 0x7f0a0010;

        public static final int fragment2 = 0x7f0a0011;

        public static final int fragment3 = 0x7f0a0012;

        public static final int goods = 0x7f0a0013;

        public static final int guide = 0x7f0a0014;

        public static final int help = 0x7f0a0015;

        public static final int login = 0x7f0a0016;

        public static final int main = 0x7f0a0017;

        public static final int name = 0x7f0a0018;

        public static final int no_login = 0x7f0a0019;

        public static final int order = 0x7f0a001a;

        public static final int order_det = 0x7f0a001b;

        public static final int reg = 0x7f0a001c;

        public static final int search = 0x7f0a001d;

        public static final int set = 0x7f0a001e;

        public static final int set_item = 0x7f0a001f;

        public static final int share = 0x7f0a0020;

        public static final int tabhost = 0x7f0a0021;

        public static final int tel = 0x7f0a0022;

        public static final int test = 0x7f0a0023;

        public static final int user = 0x7f0a0024;
    }

    public static final class string {

        public static final int action_settings = 0x7f060001;

        public static final int addtext = 0x7f06004f;

        public static final int app_name = 0x7f060000;

        public static final int breakfast = 0x7f060005;

        public static final int breakfast_recommend = 0x7f060007;

        public static final int centerabout = 0x7f060026;

        public static final int centerads = 0x7f060023;

        public static final int centercollect = 0x7f060021;

        public static final int centerdiscuss = 0x7f060022;

        public static final int centerhelp = 0x7f060024;

        public static final int centerorder = 0x7f060020;

        public static final int centertel = 0x7f060025;

        public static final int centerupdate = 0x7f060027;

        public static final int comment_btn = 0x7f060061;

        public static final int customerservice = 0x7f06001e;

        public static final int det_collect = 0x7f06001a;

        public static final int det_dis = 0x7f06001c;

        public static final int det_food = 0x7f06001b;

        public static final int det_shop = 0x7f06001d;

        public static final int evaluation = 0x7f06000e;

        public static final int exit = 0x7f060055;

        public static final int goods_collect = 0x7f06004d;

        public static final int hello_world = 0x7f060002;

        public static final int hint = 0x7f060018;

        public static final int identifyingcode = 0x7f060015;

        public static final int lunch = 0x7f060006;

        public static final int lunch_recommend = 0x7f060008;

        public static final int mydiscuss = 0x7f060047;

        public static final int mysroce = 0x7f060046;

        public static final int order_ads = 0x7f06005b;

        public static final int order_btn = 0x7f06005d;

        public static final int order_pay = 0x7f06005c;

        public static final int order_totalprice = 0x7f06005a;

        public static final int password = 0x7f060014;

        public static final int password1 = 0x7f060016;

        public static final int password2 = 0x7f060017;

        public static final int pay = 0x7f060045;

        public static final int phone = 0x7f060013;

        public static final int popularity = 0x7f06000d;

        public static final int price = 0x7f06000f;

        public static final int pull_to_refresh_pull_label = 0x7f060068;

        public static final int pull_to_refresh_refreshing_label = 0x7f06006a;

        public static final int pull_to_refresh_release_label = 0x7f060069;

        public static final int pull_to_refresh_tap_label = 0x7f06006b;

        public static final int search_cancel = 0x7f060044;

        public static final int search_hint = 0x7f060043;

        public static final int servicediscuss = 0x7f060048;

        public static final int shop_collect = 0x7f06004c;

        public static final int submit = 0x7f060019;

        public static final int title_about = 0x7f06000c;

        public static final int title_activity_aaaaaamain = 0x7f0600a3;

        public static final int title_activity_about = 0x7f060034;

        public static final int title_activity_add = 0x7f060040;

        public static final int title_activity_ads = 0x7f06003f;

        public static final int title_activity_base = 0x7f060029;

        public static final int title_activity_car = 0x7f06002e;

        public static final int title_activity_change_pas = 0x7f06005e;

        public static final int title_activity_collect = 0x7f06003e;

        public static final int title_activity_comment = 0x7f06002c;

        public static final int title_activity_confirm_order = 0x7f060058;

        public static final int title_activity_detail = 0x7f060033;

        public static final int title_activity_dialog = 0x7f060066;

        public static final int title_activity_discuss = 0x7f06003d;

        public static final int title_activity_down_load = 0x7f060064;

        public static final int title_activity_first = 0x7f060062;

        public static final int title_activity_forget = 0x7f060032;

        public static final int title_activity_fragment = 0x7f060037;

        public static final int title_activity_fragment1 = 0x7f060038;

        public static final int title_activity_fragment2 = 0x7f060039;

        public static final int title_activity_fragment3 = 0x7f06003a;

        public static final int title_activity_goods = 0x7f060035;

        public static final int title_activity_guide = 0x7f060063;

        public static final int title_activity_help = 0x7f060041;

        public static final int title_activity_login = 0x7f060030;

        public static final int title_activity_main_fragment = 0x7f060036;

        public static final int title_activity_name = 0x7f060057;

        public static final int title_activity_no_login = 0x7f060065;

        public static final int title_activity_order = 0x7f06002b;

        public static final int title_activity_order_det = 0x7f06002a;

        public static final int title_activity_reg = 0x7f060031;

        public static final int title_activity_search = 0x7f06003c;

        public static final int title_activity_set = 0x7f060053;

        public static final int title_activity_set_item = 0x7f060056;

        public static final int title_activity_share = 0x7f060067;

        public static final int title_activity_tabhost = 0x7f06002d;

        public static final int title_activity_tel = 0x7f060042;

        public static final int title_activity_test = 0x7f06003b;

        public static final int title_activity_user = 0x7f06002f;

        public static final int title_add_ads = 0x7f060050;

        public static final int title_ads = 0x7f06004e;

        public static final int title_car = 0x7f060009;

        public static final int title_changepas = 0x7f06005f;

        public static final int title_collect = 0x7f06004b;

        public static final int title_comfirm = 0x7f060059;

        public static final int title_comment = 0x7f060060;

        public static final int title_discuss = 0x7f060049;

        public static final int title_forget = 0x7f060012;

        public static final int title_help = 0x7f060051;

        public static final int title_login = 0x7f060010;

        public static final int title_main = 0x7f060003;

        public static final int title_main_text = 0x7f060004;

        public static final int title_order = 0x7f06004a;

        public static final int title_orderdet = 0x7f06000b;

        public static final int title_reg = 0x7f060011;

        public static final int title_set = 0x7f060054;

        public static final int title_tel = 0x7f060052;

        public static final int title_user = 0x7f06000a;

        public static final int umeng_example_home_btn_plus = 0x7f06009c;

        public static final int umeng_socialize_back = 0x7f06006f;

        public static final int umeng_socialize_cancel_btn_str = 0x7f06009f;

        public static final int umeng_socialize_comment = 0x7f06006d;

        public static final int umeng_socialize_comment_detail = 0x7f06006e;

        public static final int umeng_socialize_content_hint = 0x7f06009e;

        public static final int umeng_socialize_friends = 0x7f060071;

        public static final int umeng_socialize_img_des = 0x7f0600a1;

        public static final int umeng_socialize_login = 0x7f06007c;

        public static final int umeng_socialize_login_qq = 0x7f06007b;

        public static final int umeng_socialize_msg_hor = 0x7f060077;

        public static final int umeng_socialize_msg_min = 0x7f060076;

        public static final int umeng_socialize_msg_sec = 0x7f060075;

        public static final int umeng_socialize_near_At = 0x7f060070;

        public static final int umeng_socialize_network_break_alert = 0x7f06006c;

        public static final int umeng_socialize_send = 0x7f060072;

        public static final int umeng_socialize_send_btn_str = 0x7f0600a0;

        public static final int umeng_socialize_share = 0x7f0600a2;

        public static final int umeng_socialize_share_content = 0x7f06007a;

        public static final int umeng_socialize_text_add_custom_platform = 0x7f06009b;

        public static final int umeng_socialize_text_authorize = 0x7f06007e;

        public static final int umeng_socialize_text_choose_account = 0x7f06007d;

        public static final int umeng_socialize_text_comment_hint = 0x7f060082;

        public static final int umeng_socialize_text_douban_key = 0x7f060098;

        public static final int umeng_socialize_text_friend_list = 0x7f060083;

        public static final int umeng_socialize_text_loading_message = 0x7f060092;

        public static final int umeng_socialize_text_login_fail = 0x7f060081;

        public static final int umeng_socialize_text_qq_key = 0x7f060095;

        public static final int umeng_socialize_text_qq_zone_key = 0x7f060096;

        public static final int umeng_socialize_text_renren_key = 0x7f060097;

        public static final int umeng_socialize_text_sina_key = 0x7f060094;

        public static final int umeng_socialize_text_tencent_key = 0x7f060093;

        public static final int umeng_socialize_text_tencent_no_connection = 0x7f060085;

        public static final int umeng_socialize_text_tencent_no_install = 0x7f060088;

        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f060086;

        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f060087;

        public static final int umeng_socialize_text_ucenter = 0x7f060080;

        public static final int umeng_socialize_text_unauthorize = 0x7f06007f;

        public static final int umeng_socialize_text_visitor = 0x7f060084;

        public static final int umeng_socialize_text_waitting = 0x7f060089;

        public static final int umeng_socialize_text_waitting_message = 0x7f060091;

        public static final int umeng_socialize_text_waitting_qq = 0x7f06008e;

        public static final int umeng_socialize_text_waitting_qzone = 0x7f06008f;

        public static final int umeng_socialize_text_waitting_redirect = 0x7f060090;

        public static final int umeng_socialize_text_waitting_share = 0x7f06009d;

        public static final int umeng_socialize_text_waitting_weixin = 0x7f06008a;

        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f06008b;

        public static final int umeng_socialize_text_waitting_yixin = 0x7f06008c;

        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f06008d;

        public static final int umeng_socialize_text_weixin_circle_key = 0x7f06009a;

        public static final int umeng_socialize_text_weixin_key = 0x7f060099;

        public static final int umeng_socialize_tip_blacklist = 0x7f060073;

        public static final int umeng_socialize_tip_loginfailed = 0x7f060074;

        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f060078;

        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f060079;

        public static final int usercenter = 0x7f06001f;

        public static final int verison = 0x7f060028;

        public static final int xx_share_text = 0x7f0600a5;

        public static final int xx_share_title = 0x7f0600a4;

        public static final int xx_share_url = 0x7f0600a6;
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f070000;

        public static final int AppTheme = 0x7f070001;

        public static final int AppTheme1 = 0x7f070005;

        public static final int CustomDialog = 0x7f070002;

        public static final int CustomProgressDialog = 0x7f070003;

        public static final int MyDialogStyle = 0x7f070006;

        public static final int Theme_UMDefault = 0x7f070011;

        public static final int Theme_UMDialog = 0x7f070008;

        public static final int popuStyle = 0x7f070007;

        public static final int roomRatingBar = 0x7f070004;

        public static final int umeng_socialize_action_bar_item_im = 0x7f07000a;

        public static final int umeng_socialize_action_bar_item_tv = 0x7f07000b;

        public static final int umeng_socialize_action_bar_itemlayout = 0x7f070009;

        public static final int umeng_socialize_dialog_anim_fade = 0x7f07000f;

        public static final int umeng_socialize_dialog_animations = 0x7f07000e;

        public static final int umeng_socialize_divider = 0x7f070012;

        public static final int umeng_socialize_edit_padding = 0x7f070014;

        public static final int umeng_socialize_list_item = 0x7f070013;

        public static final int umeng_socialize_popup_dialog = 0x7f07000d;

        public static final int umeng_socialize_popup_dialog_anim = 0x7f07000c;

        public static final int umeng_socialize_shareboard_animation = 0x7f070010;
    }
}
