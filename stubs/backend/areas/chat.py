"""CHAT: the member's conversations with professionals, their messages, the professionals a new
chat can go to (by category), the chat hub's access, and the video-call rooms (the room calling
the member now, accept and hang up, and the access data of a scheduled call), and the video
service's rooms themselves (the Twilio stand-in, stubs/java/com/twilio/video, joins them).

Seed (seed.json): chatProfessionalCategories (per center: categories with their staff),
chatConversations (idUser, idProfessional, messages newest first), chatRooms (rooms calling a
member, with the participants already in the room) and chatScheduledCalls (booked video calls by meetingId;
the diary's booking cancel, booking.py's services cancel on a meeting's id, cancels one for a reason)."""
import uuid
from datetime import datetime, timezone


def setup(backend, seed):
    backend.chat_categories = seed['chatProfessionalCategories']
    backend.chat_conversations = {c['id']: c for c in seed['chatConversations']}
    backend.chat_rooms = {r['roomId']: dict(r, participants=[dict(p) for p in r.get('participants', [])])
                          for r in seed['chatRooms']}
    backend.video_tokens = {}
    backend.chat_scheduled = {s['meetingId']: s for s in seed['chatScheduledCalls']}
    backend.chat_hub_tokens = {}
    backend.cancel_scheduled_call = lambda body, headers, meeting_id: cancel_scheduled(backend, body, headers, meeting_id)
    backend.chat_hub_connections = {}


def error(code, message, status=400):
    return status, {'errors': [{'code': code, 'message': message}]}


def known(backend, id_user):
    return int(id_user) in backend.members


def professional(backend, id_professional):
    for category in backend.chat_categories:
        for staff in category['staff']:
            if staff['id'] == id_professional:
                return staff, category
    return None, None


def conversation_item(backend, c):
    staff, category = professional(backend, c['idProfessional'])
    return {'id': c['id'], 'idProfessional': c['idProfessional'], 'name': staff['name'] if staff else '',
            'category': category['name'] if category else None,
            'unreadMessages': sum(1 for m in c['messages'] if not m.get('read', True)),
            'messages': [{k: m[k] for k in ('id', 'idAuthor', 'author', 'body', 'date')} for m in c['messages']]}


def chat_auth(backend, body, headers, query, id_user):
    if not known(backend, id_user):
        return error(401, 'Unknown member.', 401)
    token = 'hub-%s-%s' % (id_user, uuid.uuid4().hex[:8])
    backend.chat_hub_tokens[token] = int(id_user)
    return 200, {'accessToken': token, 'identity': 'member-%s' % id_user, 'hubUrl': '/members/chat/hub'}


def conversations(backend, body, headers, query, id_user):
    if not known(backend, id_user):
        return error(401, 'Unknown member.', 401)
    mine = [c for c in backend.chat_conversations.values() if c['idUser'] == int(id_user)]
    return 200, [conversation_item(backend, c) for c in mine]


def conversation(backend, body, headers, query, id_user, id_conversation):
    c = backend.chat_conversations.get(id_conversation)
    if c is None or c['idUser'] != int(id_user):
        return error(404, 'There is no such conversation.', 404)
    return 200, conversation_item(backend, c)


def messages(backend, body, headers, query, id_conversation):
    c = backend.chat_conversations.get(id_conversation)
    if c is None:
        return error(404, 'There is no such conversation.', 404)
    start = int(query.get('nextToken') or 0)
    limit = int(query.get('limit') or 20)
    page = c['messages'][start:start + limit]
    more = start + limit < len(c['messages'])
    return 200, {'id': c['id'], 'messages': [{k: m[k] for k in ('id', 'idAuthor', 'author', 'body', 'date')} for m in page],
                 'nextToken': str(start + limit) if more else None}


def professionals(backend, body, headers, query, id_center):
    return 200, [c for c in backend.chat_categories if c['idCenter'] == int(id_center or 0)] \
        if any(c['idCenter'] == int(id_center or 0) for c in backend.chat_categories) else []


def create_chat(backend, body, headers, query):
    id_user, id_professional = body.get('idUser'), body.get('idProfessional')
    if id_user not in backend.members or professional(backend, id_professional)[0] is None:
        return error(400, 'Unknown member or professional.')
    existing = next((c for c in backend.chat_conversations.values()
                     if c['idUser'] == id_user and c['idProfessional'] == id_professional), None)
    if existing is None:
        existing = {'id': 'conv-%d' % (len(backend.chat_conversations) + 1), 'idUser': id_user,
                    'idProfessional': id_professional, 'messages': []}
        backend.chat_conversations[existing['id']] = existing
    return 200, conversation_item(backend, existing)


def room_active(backend, body, headers, query, id_user):
    room = next((r for r in backend.chat_rooms.values()
                 if r['idUser'] == int(id_user) and r['status'] == 'calling'), None)
    if room is None:
        return error(404, 'No room is calling.', 404)
    return 200, {k: room[k] for k in ('roomId', 'roomName', 'callerName', 'isOneToOne')}


def room_action(backend, body, headers, query, id_user, room_id, action):
    room = backend.chat_rooms.get(room_id)
    if room is None or room['idUser'] != int(id_user):
        return error(404, 'There is no such room.', 404)
    if action == 'accept':
        if room['status'] != 'calling':
            return error(409, 'The call is over.', 409)
        room['status'] = 'in-call'
    elif room['status'] == 'calling':
        room['status'] = 'ended'
    # a cancel once accepted only stops the ring (which an accepted room no longer gives): the call goes on
    return 200, {}


def room_auth(backend, body, headers, query, id_user, room_id):
    room = backend.chat_rooms.get(room_id)
    if room is None or room['idUser'] != int(id_user) or room['status'] != 'in-call':
        return error(403, 'Not in this room.', 403)
    token = 'room-%s-%s' % (room_id, id_user)
    backend.video_tokens[token] = (room_id, int(id_user))
    return 200, {'accessToken': token, 'identity': 'member-%s' % id_user}


def scheduled_access(backend, body, headers, query):
    call = backend.chat_scheduled.get(body.get('meetingId'))
    if call is None or call['idUser'] != body.get('userId'):
        return error(404, 'There is no such video call.', 404)
    if call['status'] == 'booked':  # the professional's room, which the member joins through the video service
        backend.chat_rooms.setdefault(call['roomId'], {'roomId': call['roomId'], 'idUser': call['idUser'], 'roomName': call['professional'],
                                                       'callerName': call['professional'], 'isOneToOne': True, 'status': 'in-call', 'participants': []})
    return 200, {'cancelReason': call.get('cancelReason'), 'meetingId': call['meetingId'], 'roomId': call['roomId'], 'token': 'room-%s-%s' % (call['roomId'], call['idUser']),
                 'professional': call['professional'], 'date': call['date'], 'available': call['status'] == 'booked'}


def cancel_scheduled(backend, body, headers, meeting_id):
    id_user = backend.sessions.get(headers.get('Authorization'))
    call = backend.chat_scheduled.get(meeting_id)
    if id_user is None or call is None or call['idUser'] != id_user:
        return error(404, 'There is no such booking.', 404)
    if call['status'] != 'booked':
        return error(409, 'The video call is already cancelled.', 409)
    call['status'], call['cancelReason'] = 'cancelled', body.get('cancelReason')
    backend.chat_rooms.pop(call['roomId'], None)
    return 200, {}


# --- the video service's rooms (stubs/java/com/twilio/video/Video.kt speaks to it) ----------------
def video_participant(backend, room_id, token):
    """The room and the member's identity in it for a token the room's auth gave."""
    owner = backend.video_tokens.get(token)
    room = backend.chat_rooms.get(room_id)
    if owner is None or owner[0] != room_id or room is None:
        return None, None
    return room, 'member-%s' % owner[1]


def video_connect(backend, body, headers, query, room_id):
    room, identity = video_participant(backend, room_id, body.get('token'))
    if room is None:
        return error(20101, 'Invalid access token.', 401)
    if room['status'] != 'in-call':
        return error(53106, 'The room is not open.', 404)
    member = backend.members.get(backend.video_tokens[body['token']][1], {})
    room['participants'] = [p for p in room['participants'] if p['identity'] != identity]
    room['participants'].append({'identity': identity, 'name': member.get('name', identity),
                                 'audio': bool(body.get('audio')), 'video': body.get('video') or ''})
    return 200, {'identity': identity, 'participants': room['participants']}


def video_in_room(backend, room_id, token):
    room, identity = video_participant(backend, room_id, token)
    if room is None or not any(p['identity'] == identity for p in room['participants']):
        return None, None
    return room, identity


def video_participants(backend, body, headers, query, room_id):
    room, identity = video_in_room(backend, room_id, query.get('token'))
    if room is None:
        return error(53205, 'Not in the room.', 403)
    if room['status'] == 'ended':
        return error(53118, 'The room is completed.', 410)
    return 200, room['participants']


def video_tracks(backend, body, headers, query, room_id):
    room, identity = video_in_room(backend, room_id, body.get('token'))
    if room is None:
        return error(53205, 'Not in the room.', 403)
    me = next(p for p in room['participants'] if p['identity'] == identity)
    me['audio'], me['video'] = bool(body.get('audio')), body.get('video') or ''
    return 200, me


def video_disconnect(backend, body, headers, query, room_id):
    room, identity = video_in_room(backend, room_id, body.get('token'))
    if room is None:
        return error(53205, 'Not in the room.', 403)
    room['participants'] = [p for p in room['participants'] if p['identity'] != identity]
    return 200, {}


# --- the chat push hub (stubs/java/chathub/ChatHubClient.kt speaks to it) ------------------------
def hub_negotiate(backend, body, headers, query):
    id_user = backend.chat_hub_tokens.get(body.get('accessToken'))
    if id_user is None:
        return error(401, 'Unknown hub token.', 401)
    connection_id = uuid.uuid4().hex
    backend.chat_hub_connections[connection_id] = {'idUser': id_user, 'events': []}
    return 200, {'connectionId': connection_id}


def hub_send(backend, body, headers, query):
    connection = backend.chat_hub_connections.get(body.get('connectionId'))
    if connection is None:
        return error(401, 'Not connected to the hub.', 401)
    if body.get('target') != 'SendMessage':
        return error(400, 'Unknown hub method.')
    id_conversation, text = (body.get('arguments') or [None, None])[:2]
    c = backend.chat_conversations.get(id_conversation)
    if c is None or c['idUser'] != connection['idUser']:
        return error(404, 'There is no such conversation.', 404)
    member = backend.members[connection['idUser']]
    message = {'id': uuid.uuid4().hex[:12], 'idAuthor': connection['idUser'], 'author': member.get('name'),
               'body': text, 'date': datetime.now(timezone.utc).strftime('%Y-%m-%dT%H:%M:%SZ'), 'read': True}
    c['messages'].insert(0, message)
    event = {'target': 'ReceiveMessage', 'arguments': [id_conversation, {k: message[k] for k in ('id', 'idAuthor', 'author', 'body', 'date')}]}
    for other in backend.chat_hub_connections.values():
        if other['idUser'] == c['idUser']:
            other['events'].append(event)
    return 200, {}


def hub_poll(backend, body, headers, query):
    connection = backend.chat_hub_connections.get(query.get('connectionId'))
    if connection is None:
        return error(401, 'Not connected to the hub.', 401)
    events, connection['events'] = connection['events'], []
    return 200, events


ROUTES = [
    ('POST', r'/members/chat/hub/negotiate', hub_negotiate),
    ('POST', r'/members/chat/hub/send', hub_send),
    ('GET', r'/members/chat/hub/poll', hub_poll),
    ('GET', r'/members/chat/(\d+)/auth', chat_auth),
    ('GET', r'/members/chat/(\d+)/conversations', conversations),
    ('GET', r'/members/chat/(\d+)/conversations/([^/]+)', conversation),
    ('GET', r'/members/chat/conversations/([^/]+)/messages', messages),
    ('GET', r'/members/chat/(\d*)/professionals', professionals),
    ('POST', r'/members/chat/conversations', create_chat),
    ('GET', r'/members/videocall/(\d+)/room-active', room_active),
    ('POST', r'/members/videocall/(\d+)/rooms/([^/]+)/(accept|cancel)', room_action),
    ('GET', r'/members/videocall/(\d+)/rooms/([^/]+)/auth', room_auth),
    ('POST', r'/members/videocall/scheduled/access', scheduled_access),
    ('POST', r'/members/video/rooms/([^/]+)/connect', video_connect),
    ('GET', r'/members/video/rooms/([^/]+)/participants', video_participants),
    ('POST', r'/members/video/rooms/([^/]+)/tracks', video_tracks),
    ('POST', r'/members/video/rooms/([^/]+)/disconnect', video_disconnect),
]
