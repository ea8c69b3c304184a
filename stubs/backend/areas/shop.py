"""SHOP: the member's access QR (dynamic and with a time to live), wallet, rewards and shop.

The QR image is a PNG drawn here from the code the stand-in issues (finder squares and the code's
bits); it stands for the platform's QR, whose content only the gym's turnstiles read."""
import base64, copy, datetime, hashlib, itertools, secrets, struct, zlib


def setup(backend, seed):
    shop = copy.deepcopy(seed.get('shopQr', {}))
    backend.qr_time_to_live = shop.get('timeToLive', 30)
    backend.qr_codes = {}  # idUser -> the codes issued to the member, the last one in force
    # A second member and center (seed key shopMembers) show the wallet's other branches.
    extra = copy.deepcopy(seed.get('shopMembers', {}))
    for c in extra.get('centers', []):
        backend.centers[c['id']] = c
    for c in extra.get('centerSettings', []):
        backend.center_settings[c['idCenter']] = c
    for m in extra.get('members', []):
        backend.members[m['idUser']] = m
    for m in extra.get('memberSettings', []):
        backend.member_settings[m['idUser']] = m
    for s in extra.get('sessions', []):
        backend.sessions[s['token']] = s['idUser']
    backend.wallets = {w['idUser']: w for w in copy.deepcopy(seed.get('shopWallets', []))}
    backend.center_wallets = {w['idCenter']: w for w in copy.deepcopy(seed.get('shopCenterWallets', []))}
    backend.loyalty = {l['idUser']: l for l in copy.deepcopy(seed.get('shopLoyalty', []))}
    backend.redeems = copy.deepcopy(seed.get('shopRedeems', []))
    # The rewards a center offers for points (seed key shopRewards, by center id) and the guests each
    # member invited (shopReferrals, by member id).
    backend.rewards = {int(k): v for k, v in copy.deepcopy(seed.get('shopRewards', {})).items()}
    backend.referrals = {int(k): v for k, v in copy.deepcopy(seed.get('shopReferrals', {})).items()}
    backend.redeem_ids = itertools.count(100)
    backend.external_apps = copy.deepcopy(seed.get('shopExternalApps', []))
    # The center's online shop (seed keys shopCategories, shopProducts): its catalogue is public.
    backend.shop_categories = copy.deepcopy(seed.get('shopCategories', []))
    backend.shop_products = copy.deepcopy(seed.get('shopProducts', []))
    backend.shop_tokens = {}  # idUser -> the shop's customer token issued to the member


def unauthorized():
    return 401, {'errors': [{'code': 401, 'message': 'Your session has expired.'}]}


def member(backend, headers):
    return backend.sessions.get(headers.get('Authorization'))


def png(code, modules=25, scale=6):
    bits = ''.join(format(b, '08b') for b in hashlib.sha256(code.encode()).digest() * 3)
    def dark(x, y):
        for fx, fy in ((0, 0), (modules - 7, 0), (0, modules - 7)):
            if fx <= x < fx + 7 and fy <= y < fy + 7:
                dx, dy = x - fx, y - fy
                return dx in (0, 6) or dy in (0, 6) or (2 <= dx <= 4 and 2 <= dy <= 4)
        return bits[(y * modules + x) % len(bits)] == '1'
    size = (modules + 2) * scale
    rows = []
    for py in range(size):
        row = bytearray([0])
        for px in range(size):
            x, y = px // scale - 1, py // scale - 1
            on = 0 <= x < modules and 0 <= y < modules and dark(x, y)
            row += bytes([0]) if on else bytes([255])
        rows.append(bytes(row))
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    header = struct.pack('>IIBBBBB', size, size, 8, 0, 0, 0, 0)
    raw = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', header) + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b'')
    return base64.b64encode(raw).decode()


def issue_code(backend, id_user):
    code = '%d-%s' % (id_user, secrets.token_hex(8))
    backend.qr_codes.setdefault(id_user, []).append(code)
    return code


def qr_time_of_life(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    return 200, {'qrBase64': png(issue_code(backend, id_user)), 'timeToLive': backend.qr_time_to_live}


def qr_dynamic(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    return 200, {'qrBase64': png(issue_code(backend, id_user))}


def wallet(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    w = backend.wallets.get(id_user, {'amountCredits': 0, 'subscriptionMember': None})
    cw = backend.center_wallets.get(backend.member_center(id_user)['id'], {})
    return 200, {
        'memberInfo': {'amountCredits': w['amountCredits']},
        'subscription': {'subscriptionMember': w['subscriptionMember'],
                         'subscriptionCenter': {k: cw.get(k) for k in ('titlePromotion', 'subtitlePromotion')}},
        'titleViewAll': cw.get('titleViewAll', ''), 'urlViewAll': cw.get('urlViewAll', ''),
    }


def rewards_settings(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    if not backend.center_settings[backend.member_center(id_user)['id']]['centerPermission']['isActiveLoyalty']:
        return 403, {'errors': [{'code': 403, 'message': 'Your center has no loyalty programme.'}]}
    mine = [{k: v for k, v in r.items() if k != 'idUser'} for r in backend.redeems if r['idUser'] == id_user]
    return 200, {'points': backend.loyalty.get(id_user, {'points': 0})['points'], 'redeem': mine,
                 'urlAmbassador': 'http://127.0.0.1:8089/ambassador/member-%d' % id_user}


def rewards_tutorial(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    backend.member_settings[id_user]['memberPermission']['isActiveTutorial'] = False
    return 200, {}


def rewards_redeem_cancel(backend, body, headers, query):
    """A requested reward cancelled: the request goes and its points return to the member."""
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    if not backend.center_settings[backend.member_center(id_user)['id']]['centerPermission']['isActiveLoyalty']:
        return 403, {'errors': [{'code': 403, 'message': 'Your center has no loyalty programme.'}]}
    body = body or {}
    redeem = next((r for r in backend.redeems if r['idUser'] == id_user and r['idRedeem'] == body.get('idRewardRedeem')
                   and r['idReward'] == body.get('idReward')), None)
    if redeem is None:
        return 404, {'errors': [{'code': 404, 'message': 'You have no such requested reward.'}]}
    backend.redeems.remove(redeem)
    backend.loyalty.setdefault(id_user, {'idUser': id_user, 'points': 0})['points'] += redeem['points']
    return 200, {}


def loyalty_center(backend, id_user):
    center = backend.member_center(id_user)['id']
    return center if backend.center_settings[center]['centerPermission']['isActiveLoyalty'] else None


def rewards_available(backend, body, headers, query):
    """The rewards the member's center offers and shows."""
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    center = loyalty_center(backend, id_user)
    if center is None:
        return 403, {'errors': [{'code': 403, 'message': 'Your center has no loyalty programme.'}]}
    return 200, [r for r in backend.rewards.get(center, [])
                 if r['isVisible'] and not (r['mustHiddenWhenZeroUnit'] and r['amoutOfUnits'] <= 0)]


def rewards_redeem(backend, body, headers, query):
    """A reward requested: it takes its points and a unit, and shows among the member's requests."""
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    center = loyalty_center(backend, id_user)
    reward = next((r for r in backend.rewards.get(center, []) if r['id'] == (body or {}).get('idReward')), None)
    if reward is None:
        return 404, {'errors': [{'code': 404, 'message': 'No such reward.'}]}
    account = backend.loyalty.setdefault(id_user, {'idUser': id_user, 'points': 0})
    if reward['amoutOfUnits'] <= 0:
        return 409, {'errors': [{'code': 409, 'message': 'This reward is sold out.'}]}
    if account['points'] < reward['pointsRequired']:
        return 409, {'errors': [{'code': 409, 'message': 'You do not have enough points.'}]}
    account['points'] -= reward['pointsRequired']
    reward['amoutOfUnits'] -= 1
    backend.redeems.append({'idUser': id_user, 'actionType': 1, 'actionTypeText': 'Canje',
                            'date': datetime.datetime.now().strftime('%Y-%m-%dT%H:%M:%S'),
                            'description': reward['description'], 'idRedeem': 'r-%d' % next(backend.redeem_ids),
                            'idReward': reward['id'], 'points': reward['pointsRequired'], 'reward': reward['name'],
                            'imageReward': reward['imageReward']})
    return 200, {}


def rewards_referrals(backend, body, headers, query):
    """The guests the member invited, each with the QR of its invitation."""
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    return 200, [dict(r, qrCode=png(r['idInvitation'])) for r in backend.referrals.get(id_user, [])]


def external_app(backend, body, headers, query, key):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    center = backend.member_center(id_user)['id']
    app = next((a for a in backend.external_apps if a['idCenter'] == center and a['key'] == key), None)
    if app is None:
        return 404, {'errors': [{'code': 404, 'message': 'Your center has no such app.'}]}
    return 200, {k: app[k] for k in ('packageAndroid', 'autologinUrl', 'schema')}


def shop_product(p):
    return {k: p.get(k) for k in ('id', 'name', 'description', 'link', 'urlImage', 'priceProduct')}


def shop_category_ids(backend, ids):
    # a category stands for itself and its subcategories
    out = set()
    def walk(cats, inside):
        for c in cats:
            now = inside or c['id'] in ids
            if now:
                out.add(c['id'])
            walk(c.get('children') or [], now)
    walk(backend.shop_categories, False)
    return out


def shop_categories(backend, body, headers, query):
    if member(backend, headers) is None:
        return unauthorized()
    return 200, backend.shop_categories


def shop_recommended(backend, body, headers, query):
    if member(backend, headers) is None:
        return unauthorized()
    return 200, [shop_product(p) for p in backend.shop_products if p.get('recommended')]


def shop_highlights(backend, body, headers, query):
    if member(backend, headers) is None:
        return unauthorized()
    ids = [int(i) for i in query.get('ids', '').split(',') if i]
    if ids:  # highlighted products of the same categories as these, the products themselves left out
        cats = {p['idCategory'] for p in backend.shop_products if p['id'] in ids}
        found = [p for p in backend.shop_products if p.get('highlighted') and p['idCategory'] in cats and p['id'] not in ids]
    else:
        found = [p for p in backend.shop_products if p.get('highlighted')]
    return 200, {'productsHighlights': [shop_product(p) for p in found]}


def shop_product_detail(backend, body, headers, query, id_product):
    if member(backend, headers) is None:
        return unauthorized()
    p = next((p for p in backend.shop_products if p['id'] == int(id_product)), None)
    if p is None:
        return 404, {'errors': [{'code': 404, 'message': 'No such product.'}]}
    others = [shop_product(o) for o in backend.shop_products
              if o.get('highlighted') and o['idCategory'] == p['idCategory'] and o['id'] != p['id']]
    return 200, {'product': shop_product(p), 'productsHighlights': others}


def shop_customer_token(backend, body, headers, query):
    id_user = member(backend, headers)
    if id_user is None:
        return unauthorized()
    token = backend.shop_tokens.setdefault(id_user, 'shop-%d-%s' % (id_user, secrets.token_hex(8)))
    return 200, {'accessToken': token}


def shop_products(backend, body, headers, query):
    start, length = int(query.get('iDisplayStart', 0)), int(query.get('iDisplayLength', 24))
    found = list(backend.shop_products)
    if query.get('ids'):
        cats = shop_category_ids(backend, {int(query['ids'])})
        found = [p for p in found if p['idCategory'] in cats]
    column = query.get('iSortCol_0')
    if column in ('0', '1'):  # 0 name, 1 price
        key = (lambda p: p['name'].lower()) if column == '0' else (lambda p: p['priceProduct']['price'])
        found.sort(key=key, reverse=query.get('sSortDir_0') == 'desc')
    return 200, {'products': [shop_product(p) for p in found[start:start + length]]}


def shop_search(backend, body, headers, query):
    page, text = int(query.get('page', 1)), query.get('query', '').lower()
    found = [p for p in backend.shop_products if text and text in p['name'].lower()]
    return 200, {'page': page, 'results': [shop_product(p) for p in found[(page - 1) * 24:page * 24]]}


ROUTES = [
    ('GET', r'/members/wallet', wallet),
    ('GET', r'/members/rewards/settings', rewards_settings),
    ('POST', r'/members/rewards/tutorial', rewards_tutorial),
    ('POST', r'/members/rewards/redeem/cancel', rewards_redeem_cancel),
    ('GET', r'/members/rewards/available', rewards_available),
    ('POST', r'/members/rewards/redeem', rewards_redeem),
    ('GET', r'/members/rewards/referrals', rewards_referrals),
    ('GET', r'/members/external-apps/([\w-]+)', external_app),
    ('GET', r'/members/qr/time-of-life', qr_time_of_life),
    ('GET', r'/members/qr/dynamic', qr_dynamic),
    ('GET', r'/members/shop/categories', shop_categories),
    ('GET', r'/members/shop/products/recommended', shop_recommended),
    ('GET', r'/members/shop/products/highlights', shop_highlights),
    ('GET', r'/members/shop/products/search', shop_search),
    ('GET', r'/members/shop/products/(\d+)', shop_product_detail),
    ('GET', r'/members/shop/products', shop_products),
    ('GET', r'/members/shop/customer-token', shop_customer_token),
]
